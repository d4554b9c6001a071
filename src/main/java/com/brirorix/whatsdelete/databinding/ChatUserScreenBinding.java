/*
 * Binds a chat screen with the same structure: a RecyclerView, a banner AdView in a container
 * LinearLayout, and an included empty-state layout held as an EmptyStateBinding child. Every state
 * change passes through both bindings. invalidateAll marks this binding and then the include,
 * executeBindings clears this binding's flags before executing the include, and hasPendingBindings
 * checks this binding first and falls back to the include. Nothing is bound from variables or
 * observed fields.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ablaze.whatsdelete.R;
import com.google.android.gms.ads.AdView;

public class ChatUserScreenBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final AdView adView;
    public final LinearLayout adContainer;
    private long mDirtyFlags = -1L;

    public final EmptyStateBinding noDataBinding;

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final LinearLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 is the root that contains the include, and slot 1 receives the include's
        // binding. Slots 2 to 5 hold the mapped ids, so mapBindings needs six slots.
        sIncludes.setIncludes(0, new String[]{"include_no_data_layout"}, new int[]{1}, new int[]{R.layout.include_no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.recyclerViewChatUser, 3);
        sViewsWithIds.put(R.id.llBannerAdContainer, 4);
        sViewsWithIds.put(R.id.adView, 5);
    }

    public ChatUserScreenBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[5];
        this.noDataBinding = (EmptyStateBinding) bindings[1];
        // The include must be registered as contained before invalidateAll, which reaches it at
        // the end of this constructor.
        setContainedBinding(this.noDataBinding);
        this.adContainer = (LinearLayout) bindings[4];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Clearing happens first, so a rebind of this screen always ends by bringing the include's
        // flags to zero as well.
        executeBindingsOn(this.noDataBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's flags are zero, so the include decides the answer in
        // that case.
        return this.noDataBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The include is marked here so that hasPendingBindings() sees its change after this call.
        this.noDataBinding.invalidateAll();
        requestRebind();
    }
}

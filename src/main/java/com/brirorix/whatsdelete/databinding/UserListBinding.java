/*
 * Binds a user list screen: a RecyclerView, a banner AdView in its container LinearLayout, and an
 * included empty-state layout held as an EmptyStateBinding child. The two bindings move together.
 * invalidateAll marks this binding and the include, executeBindings clears this binding's flags
 * and then executes the include, and hasPendingBindings is true while either one is dirty. With no
 * variables or observed fields, setVariable and onFieldChange return false for every input.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ablaze.whatsdelete.R;
import com.google.android.gms.ads.AdView;

public class UserListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final AdView adView;
    public final LinearLayout adContainer;
    private long mDirtyFlags = -1L;

    public final EmptyStateBinding noDataBinding;

    private final LinearLayout rootView;

    public final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 is the root holding the include, and the include's binding lands in slot 1. Ids
        // for the root layout, recycler view, ad container and ad view take slots 2 to 5, six in
        // total.
        sIncludes.setIncludes(0, new String[]{"include_no_data_layout"}, new int[]{1}, new int[]{R.layout.include_no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.recyclerViewUser, 3);
        sViewsWithIds.put(R.id.llBannerAdContainer, 4);
        sViewsWithIds.put(R.id.adView, 5);
    }

    public UserListBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[5];
        this.noDataBinding = (EmptyStateBinding) bindings[1];
        // The include is registered as contained before the constructor's invalidateAll reaches
        // it.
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
        // Executed after the flags are zeroed, so a full rebind leaves both bindings clear.
        executeBindingsOn(this.noDataBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's state decides the result only when this binding has no pending change, and
        // it is read outside this binding's lock.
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
            // Marks the include as well, so a single call leaves both nonzero before requestRebind() runs.
            this.mDirtyFlags = 2;
        }
        this.noDataBinding.invalidateAll();
        requestRebind();
    }
}

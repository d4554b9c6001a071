/*
 * Binds the home screen layout: a RecyclerView, and a banner AdView inside its container, under a
 * LinearLayout root, with no variables or observed fields. Construction maps the views and calls
 * invalidateAll. The only state is a dirty flag that invalidateAll sets and executeBindings
 * clears, and hasPendingBindings reads it under the lock.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ablaze.whatsdelete.R;
import com.google.android.gms.ads.AdView;

public class HomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slot 1 for the recycler view, slot 2 for the ad container and slot 3 for the ad
     * view. mapBindings gets four slots, with the root at 0.
     */
    private static final SparseIntArray sViewsWithIds;

    public final AdView adView;
    public final LinearLayout adContainer;
    /**
     * -1 sets every bit, so hasPendingBindings() returns true before any executeBindings() has run.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerViewHomeItems, 1);
        sViewsWithIds.put(R.id.llBannerAdContainer, 2);
        sViewsWithIds.put(R.id.adView, 3);
    }

    public HomeBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The 0 is the number of observed local fields. None exist, which is why onFieldChange can
        // always return false.
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[3];
        this.adContainer = (LinearLayout) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
            // Replaces the initial -1 with 1. Both values are nonzero, so hasPendingBindings stays
            // true until executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}

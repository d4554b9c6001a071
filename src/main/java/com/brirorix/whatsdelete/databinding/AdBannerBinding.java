/*
 * Holds the banner layout's single AdView as a binding with no variables and no bound values. The
 * constructor maps the view, and then invalidateAll marks the binding dirty and asks for a rebind.
 * executeBindings only clears that dirty flag, and hasPendingBindings reports whether it is still
 * set.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.AdView;

public class AdBannerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final AdView adView;
    private long mDirtyFlags = -1L;

    public AdBannerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // With no id map and a count of 1, mapBindings fills only slot 0, the root view, which is
        // the AdView itself.
        this.adView = (AdView) mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0];
        this.adView.setTag(null);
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}

package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * Binds a layout whose root is the AdView itself, so both tables are null.
 */
public class AdBannerBinding extends ViewDataBinding {

    private static final ViewDataBinding.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final AdView adView;
    private long mDirtyFlags = -1L;

    public AdBannerBinding(android.databinding.e bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The array has a single slot, index 0, which is the root AdView.
        this.adView = (AdView) a(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0];
        this.adView.setTag(null);
        a(view);
        markDirty();
    }

    @Override
    protected void b() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            // There are no includes, so only these flags decide the result.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        e();
    }
}

package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ablaze.whatsdelete.R;
import com.google.android.gms.ads.AdView;

/**
 * Binds the home screen: a recycler view of home items and a banner ad container, with no
 * includes.
 */
public class HomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final AdView adView;
    public final LinearLayout adContainer;
    /**
     * -1 sets every bit, so c() returns true before any b() has run.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots must match the constructor's casts: 1 recycler, 2 container, 3 ad view. The size 4
        // covers 0 to 3.
        sViewsWithIds.put(R.id.recyclerViewHomeItems, 1);
        sViewsWithIds.put(R.id.llBannerAdContainer, 2);
        sViewsWithIds.put(R.id.adView, 3);
    }

    public HomeBinding(android.databinding.e bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = a(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[3];
        this.adContainer = (LinearLayout) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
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
        // There are no includes, so only this binding's own flags decide the result.
        synchronized (this) {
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

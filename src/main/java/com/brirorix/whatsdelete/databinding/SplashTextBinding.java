package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

/**
 * Binds the splash layout: a root LinearLayout and one TextView, with no includes.
 */
public class SplashTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 with every bit set, so c() reports a pending change until b() first clears it.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public final TextView splashText;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the constructor's TextView cast. The size 2 covers slots 0 and 1.
        sViewsWithIds.put(R.id.text_splash, 1);
    }

    public SplashTextBinding(android.databinding.e bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = a(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.splashText = (TextView) bindings[1];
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

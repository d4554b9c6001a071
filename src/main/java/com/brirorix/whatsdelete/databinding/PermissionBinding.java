package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

/**
 * Binds the permission screen: a description text and an allow button under a LinearLayout root.
 */
public class PermissionBinding extends ViewDataBinding {

    private static final ViewDataBinding.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final Button allowButton;
    public final TextView descriptionText;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootView;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the description and slot 2 the button, matching the constructor's casts. The
        // size 3 covers 0 to 2.
        sViewsWithIds.put(R.id.txtViewPermissionDescription, 1);
        sViewsWithIds.put(R.id.btnAllowPermission, 2);
    }

    public PermissionBinding(android.databinding.e bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = a(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.allowButton = (Button) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.descriptionText = (TextView) bindings[1];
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
            // Any nonzero value makes c() return true. This leaf binding uses 1.
            this.mDirtyFlags = 1;
        }
        e();
    }
}

package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

/**
 * Binds a dialog layout: a ConstraintLayout root with title, info text and an OK button.
 */
public class AlertDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final Button okButton;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootView;
    public final TextView infoText;
    public final TextView titleText;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots must match the constructor's casts: 1 title, 2 info, 3 button. The size 4 covers
        // slots 0 to 3.
        sViewsWithIds.put(R.id.textViewTitle, 1);
        sViewsWithIds.put(R.id.textViewInfo, 2);
        sViewsWithIds.put(R.id.buttonOk, 3);
    }

    public AlertDialogBinding(android.databinding.e bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = a(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.okButton = (Button) bindings[3];
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.infoText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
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
            // Any nonzero value makes c() report pending. e() is called after the lock is
            // released.
            this.mDirtyFlags = 1;
        }
        e();
    }
}

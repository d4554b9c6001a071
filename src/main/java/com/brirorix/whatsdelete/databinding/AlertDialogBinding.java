/*
 * Maps a dialog layout into a title text, an info text and an OK button under a ConstraintLayout
 * root, with no variables to bind. The constructor fills the fields from one mapBindings call, and
 * then invalidateAll marks the binding dirty. executeBindings only clears that mark, and
 * hasPendingBindings reads it under the same lock.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

public class AlertDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the mapBindings array: title 1, info 2, OK button 3. Slot 0
     * is left for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    public final Button okButton;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootView;
    public final TextView infoText;
    public final TextView titleText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 1);
        sViewsWithIds.put(R.id.textViewInfo, 2);
        sViewsWithIds.put(R.id.buttonOk, 3);
    }

    public AlertDialogBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // There are four slots, the root plus the three ids in sViewsWithIds, and each cast below
        // must match the slot its id was given.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.okButton = (Button) bindings[3];
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.infoText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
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
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending. requestRebind() is called after the lock is
            // released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}

/*
 * Binds the empty-state layout: an image, a message text and a please-wait text in a LinearLayout
 * root. Screens that include it hold it as a child binding and drive it from their own
 * invalidateAll, executeBindings and hasPendingBindings. On its own it only tracks a dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

public class EmptyStateBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 go to the image, the message text and the wait text, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    public final ImageView imageView;
    private long mDirtyFlags = -1L;

    public final LinearLayout rootView;
    public final TextView messageText;
    public final TextView waitText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewAddAlarm, 1);
        sViewsWithIds.put(R.id.textViewMessage, 2);
        sViewsWithIds.put(R.id.textViewPleaseWait, 3);
    }

    public EmptyStateBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.waitText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is all it does, so a containing binding's executeBindingsOn call ends with
            // this binding reporting no pending work.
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
        // The layout has no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Including screens call this from their own invalidateAll, so marking a screen also marks
            // this binding.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}

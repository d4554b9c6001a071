/*
 * Binds a message row: a root LinearLayout holding an inner layout with a message text, plus a
 * time text, with nothing bound into them. The constructor maps the views and marks the binding
 * dirty through invalidateAll. executeBindings and hasPendingBindings then clear and read that one
 * flag.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

public class MessageItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is the time text, slot 2 the inner message layout and slot 3 the message text. The
     * rootLayout id is given to messageLayout, a child view, while the outer root view is slot 0
     * and stays private.
     */
    private static final SparseIntArray sViewsWithIds;

    public final LinearLayout messageLayout;
    public final TextView messageText;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootView;
    public final TextView timeText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtViewTime, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.txtViewMessage, 3);
    }

    public MessageItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.messageLayout = (LinearLayout) bindings[2];
        this.messageText = (TextView) bindings[3];
        this.timeText = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Cleared under the same lock as invalidateAll, so a racing mark either lands before the clear
        // or leaves the flags nonzero.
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
        // Rejects every variable id because the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending. 1 also replaces the initial -1, so a
            // later executeBindings is needed to reach zero.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}

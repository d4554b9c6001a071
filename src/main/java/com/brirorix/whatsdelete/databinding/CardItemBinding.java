/*
 * Binds a card layout: a LinearLayout root holding a CardView and a time text view, with nothing
 * to bind into them. invalidateAll marks the binding dirty and asks for a rebind, executeBindings
 * clears the mark, and hasPendingBindings reports it.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

public class CardItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 goes to the card view and slot 2 to the time text. Slot 0 is the root, so mapBindings
     * is called with three slots.
     */
    private static final SparseIntArray sViewsWithIds;

    public final CardView cardView;
    private long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView timeText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.txtViewTime, 2);
    }

    public CardItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views, so clearing the flag is the whole rebind and
            // hasPendingBindings turns false after it.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the lock, so a value set by invalidateAll on another thread is seen.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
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

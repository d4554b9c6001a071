/*
 * Gives the code typed, direct references to the views of one chat list row, so callers can set
 * text without looking views up. The constructor reads every view once with mapBindings, using the
 * static id-to-slot table, then attaches itself to the root and marks itself dirty. The binding
 * declares no variables, so executeBindings only clears the dirty flag. That flag is shared by
 * invalidateAll, executeBindings and hasPendingBindings, and each of them touches it only under
 * the instance lock.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

public class ChatListItemBinding extends ViewDataBinding {

    // Includes
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids from the layout to slots in the array that mapBindings returns. Slot 0 is not
     * listed here; the constructor reads the root LinearLayout from it.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // Dirty Flags
    private long dirtyFlags = -1L;

    // Public Views
    public final TextView characterText;
    public final LinearLayout rootLayout;
    public final TextView lastMessageText;
    public final TextView timeText;
    public final TextView userNameText;

    static {
        // Slots 1 to 4 must match the indices the constructor reads, and they must stay below the
        // array size of 5 passed to mapBindings.
        viewIdMap.put(R.id.characterText, 1);
        viewIdMap.put(R.id.txtViewUserName, 2);
        viewIdMap.put(R.id.txtViewTime, 3);
        viewIdMap.put(R.id.txtViewLastMsg, 4);
    }

    public ChatListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The size 5 covers the root in slot 0 plus the four mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);

        this.characterText = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's own tag; setRootTag below then stores this binding on the root view.
        this.rootLayout.setTag(null);

        this.lastMessageText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[3];
        this.userNameText = (TextView) bindings[2];

        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a rebind only clears the flag, after which
            // hasPendingBindings returns false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}

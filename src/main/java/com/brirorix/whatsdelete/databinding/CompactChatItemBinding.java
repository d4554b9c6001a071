/*
 * Gives the code direct references to the views of a chat row that has no last-message line: an
 * initial, a user name and a time. The constructor reads them once through mapBindings with a
 * four-slot array, then attaches itself to the root and marks itself dirty. With no declared
 * variables, executeBindings only clears the lock-guarded dirty flag that invalidateAll sets and
 * hasPendingBindings reads.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

public class CompactChatItemBinding extends ViewDataBinding {

    // Includes
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is not in this table and holds the root; views are mapped to slots 1 to 3, matching
     * the indices read in the constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // Dirty Flags
    private long dirtyFlags = -1L;

    // Public Views
    public final TextView characterText;
    public final LinearLayout rootLayout;
    public final TextView timeText;
    public final TextView userNameText;

    static {
        viewIdMap.put(R.id.characterText, 1);
        viewIdMap.put(R.id.txtViewUserName, 2);
        viewIdMap.put(R.id.txtViewTime, 3);
    }

    public CompactChatItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The size 4 is the root plus three views. Adding a view to the table means raising this
        // count.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);

        this.characterText = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);

        this.timeText = (TextView) bindings[3];
        this.userNameText = (TextView) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        // Returns false for every id, since no variables exist to set.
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

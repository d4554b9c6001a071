/*
 * Binds the status list layout: a RecyclerView and a bottom bar LinearLayout under a LinearLayout
 * root, with nothing bound into them. The constructor maps the views and marks the binding dirty.
 * From then on, invalidateAll raises the one flag, executeBindings drops it, and
 * hasPendingBindings reports it, all under the same lock.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ablaze.whatsdelete.R;

public class StatusListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The recycler view takes slot 1 and the bottom bar slot 2. Slot 0 is the root, so three slots
     * are mapped.
     */
    private static final SparseIntArray sViewsWithIds;

    public final LinearLayout bottomBar;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerStatus, 1);
        sViewsWithIds.put(R.id.bottom_bar, 2);
    }

    public StatusListBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.bottomBar = (LinearLayout) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(view);
        // Runs last, once every field is assigned, and sets the flag to 1 before the first rebind
        // request.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Cleared under the lock, so a invalidateAll racing this leaves the flags either cleared
        // before it or nonzero after it.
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
        // Returns false for every variable id because none are declared.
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

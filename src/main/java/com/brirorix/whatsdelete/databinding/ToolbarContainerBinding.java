/*
 * Binds a layout made of an included toolbar and a FrameLayout fragment container under a
 * LinearLayout root. The toolbar is held as a contained ToolbarBinding, and every state change
 * reaches both bindings. invalidateAll marks this binding and then the toolbar, executeBindings
 * clears this binding's flags before executing the toolbar, and hasPendingBindings falls back to
 * the toolbar when this binding's flags are zero. There are no variables or observed fields.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ablaze.whatsdelete.R;

public class ToolbarContainerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final FrameLayout fragmentContainer;
    public final ToolbarBinding includeToolbar;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits under the root at index 0 and its binding takes slot 1, built from
        // include_toolbar_layout. The fragment container takes slot 2, so three slots are mapped.
        sIncludes.setIncludes(0, new String[]{"include_toolbar_layout"}, new int[]{1}, new int[]{R.layout.include_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public ToolbarContainerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.includeToolbar = (ToolbarBinding) bindings[1];
        // Registered before invalidateAll at the end of the constructor, which calls into the
        // toolbar.
        setContainedBinding(this.includeToolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs after this binding's lock is released, so the toolbar is executed under its own
        // lock only.
        executeBindingsOn(this.includeToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Only reached when this binding's flags are zero, and checked outside this binding's
        // lock.
        return this.includeToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the include too, so requestRebind() runs only after both are nonzero.
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }
}

/*
 * Binds the toolbar layout: a Toolbar root with logo and back images and a title text.
 * ToolbarContainerBinding holds it as includeToolbar and calls its invalidateAll, its
 * hasPendingBindings, and its executeBindings through executeBindingsOn. On its own it tracks one
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

public class ToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is the logo image, slot 2 the back image and slot 3 the title text. Slot 0 is the
     * Toolbar root, four slots in all.
     */
    private static final SparseIntArray sViewsWithIds;

    public final ImageView backImage;
    public final ImageView logoImage;
    private long mDirtyFlags = -1L;

    public final Toolbar toolbar;

    public final TextView titleText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewLogo, 1);
        sViewsWithIds.put(R.id.imageViewBack, 2);
        sViewsWithIds.put(R.id.txtViewTitle, 3);
    }

    public ToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.backImage = (ImageView) bindings[2];
        this.logoImage = (ImageView) bindings[1];
        this.toolbar = (Toolbar) bindings[0];
        // The Toolbar is the root here, so it is the view whose tag is cleared.
        this.toolbar.setTag(null);
        this.titleText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the work, so after the container runs this, the toolbar
            // reports no pending bindings.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // ToolbarContainerBinding.hasPendingBindings() returns this result when its own flags are clear.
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
            // ToolbarContainerBinding.invalidateAll calls this, so marking the container marks the
            // toolbar too.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}

/*
 * Binds the permission layout: a description text and an allow button in a LinearLayout root, with
 * no variables or observed fields. The constructor maps both views and calls invalidateAll. After
 * that, the one dirty flag is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, each under the binding's lock.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

public class PermissionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slot 1 to the description text and slot 2 to the allow button. With the root at 0,
     * mapBindings is called with three slots.
     */
    private static final SparseIntArray sViewsWithIds;

    public final Button allowButton;
    public final TextView descriptionText;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtViewPermissionDescription, 1);
        sViewsWithIds.put(R.id.btnAllowPermission, 2);
    }

    public PermissionBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.allowButton = (Button) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.descriptionText = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view values are set, so this only clears the flag that invalidateAll raised.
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
        // Every id is rejected because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() return true. This leaf binding uses 1.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}

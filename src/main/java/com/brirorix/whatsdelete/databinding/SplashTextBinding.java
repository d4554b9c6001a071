/*
 * Binds the splash layout's single text view under a LinearLayout root, with no variables.
 * invalidateAll, called at the end of the constructor, marks the binding dirty and asks for a
 * rebind. executeBindings clears the flag, and hasPendingBindings reads it under the same lock.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

public class SplashTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 with every bit set, so hasPendingBindings() reports a pending change until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public final TextView splashText;

    static {
        sViewsWithIds = new SparseIntArray();
        // The one mapped id takes slot 1, and with the root at 0 the mapBindings call below uses
        // two slots.
        sViewsWithIds.put(R.id.text_splash, 1);
    }

    public SplashTextBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.splashText = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Setting zero is the whole rebind, after which hasPendingBindings returns false until
            // invalidateAll runs again.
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
        // The layout has no variables, so this returns false for any id.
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

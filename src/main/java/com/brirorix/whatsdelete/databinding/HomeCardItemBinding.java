/*
 * Gives the code typed references to the views of a home screen card: the card, a title, a
 * description and an icon inside a root LinearLayout. The constructor resolves all of them in one
 * mapBindings pass, using the static id-to-slot table, then attaches itself to the root and calls
 * invalidateAll. Having no variables, the binding's rebind cycle only moves the dirty flag from 1
 * back to 0 under the instance lock.
 */
package com.brirorix.whatsdelete.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;

public class HomeCardItemBinding extends ViewDataBinding {

    // Includes
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 4 (card, title, description, icon); slot 0 holds the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // Dirty Flags
    private long dirtyFlags = -1L;

    // Public Views
    public final CardView cardView;
    public final TextView descriptionText;
    public final ImageView iconView;
    public final LinearLayout rootLayout;
    public final TextView titleText;

    static {
        viewIdMap.put(R.id.card_view, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.description, 3);
        viewIdMap.put(R.id.icon, 4);
    }

    public HomeCardItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        
        // The size 5 equals the root plus the four mapped views; the casts below depend on each
        // slot's view type.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);
        
        this.cardView = (CardView) bindings[1];
        this.descriptionText = (TextView) bindings[3];
        this.iconView = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass clears the flag.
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
        // Refuses every variable id, since the layout declares none.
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

package com.brirorix.whatsdelete.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ablaze.whatsdelete.R;

/**
 * Binds a root LinearLayout that holds an included toolbar layout and a fragment container.
 */
public class ToolbarContainerBinding extends ViewDataBinding {

    private static final ViewDataBinding.b sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final FrameLayout fragmentContainer;
    public final ToolbarBinding includeToolbar;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.b(3);
        // Slot 1 must match the index the constructor casts to ToolbarBinding.
        sIncludes.a(0, new String[]{"include_toolbar_layout"}, new int[]{1}, new int[]{R.layout.include_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        // Slot 2 must match the FrameLayout cast. The 3 in the constructor is one past the highest
        // slot: 0 root, 1 include, 2 container.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public ToolbarContainerBinding(android.databinding.e bindingComponent, View view) {
        super(bindingComponent, view, 1);
        Object[] bindings = a(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.includeToolbar = (ToolbarBinding) bindings[1];
        b(this.includeToolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(view);
        markDirty();
    }

    @Override
    protected void b() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The flags are cleared inside the lock, and the include is handled after the lock is
        // released.
        a(this.includeToolbar);
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included toolbar also counts, so this returns false only when
        // both are clear.
        return this.includeToolbar.c();
    }

    public void markDirty() {
        synchronized (this) {
            // Marks the include too, so e() runs only after both are nonzero.
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.markDirty();
        e();
    }
}

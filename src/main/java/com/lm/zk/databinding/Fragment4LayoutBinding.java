/*
 * Wraps an inflated fragment4_layout view tree, whose only mapped child is one RecyclerView.
 * Construction maps the tree, stores the binding on the root and schedules a rebind. The
 * lock-guarded dirty flag is the sole state, and executeBindings resets it without touching any
 * view.
 */
package com.lm.zk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lm.zk.R;

/**
 * Binding for R.layout.fragment4_layout, the category grid; it has no variables.
 */
public class Fragment4LayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // licai_rv is slot 1 and slot 0 is the root, so two slots are mapped.
        sViewsWithIds.put(R.id.licai_rv, 1);
    }

    public final RecyclerView licaiRv;
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public Fragment4LayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.licaiRv = (RecyclerView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's marker is cleared, so binding this same view twice throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1, so hasPendingBindings returns true until the scheduled rebind
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static Fragment4LayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment4_layout_0".equals(view.getTag())) {
            // A missing tag fails too, since equals on null is false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Fragment4LayoutBinding(bindingComponent, view);
    }
}

/*
 * Wraps an inflated activity_crosstalk view tree so callers reach its submit button, input field
 * and two text views through typed fields instead of id lookups. The constructor maps the tree
 * once and marks the binding dirty. That lock-guarded flag is its only mutable state, and a rebind
 * merely clears it.
 */
package com.lm.zk;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for activity_crosstalk: the feedback field, its counter and the submit button. It
 * declares no variables.
 */
public class CrossTaslBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to the slot mapBindings fills for it; slot 0 belongs to the root, so
     * numbering starts at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.numSum, 3);
        sViewsWithIds.put(R.id.action_submit, 4);
    }

    public final Button actionSubmit;
    public final EditText content;
    public final TextView editText;
    private final LinearLayout mboundView0;
    public final TextView numSum;

    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to 0x1 and a rebind clears it.
     */
    private long mDirtyFlags = -1L;

    public CrossTaslBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four id'd views at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionSubmit = (Button) bindings[4];
        this.content = (EditText) bindings[1];
        this.editText = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the root's layout tag is cleared, a second bind call on this same view fails its
        // tag check.
        this.mboundView0.setTag(null);
        this.numSum = (TextView) bindings[3];
        setRootTag(root);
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
        // No variables are declared, so every id is reported as not handled.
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

    public static CrossTaslBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag also fails here, since equals on null returns false.
        if (!"layout/activity_crosstalk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CrossTaslBinding(bindingComponent, view);
    }
}

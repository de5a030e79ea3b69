/*
 * Wraps an inflated activity_handle_main view tree, giving typed access to the fragment container,
 * the RadioGroup and its four RadioButtons. Construction maps the tree once, records the binding
 * on the root and schedules a first rebind. The lock-guarded dirty flag is the only mutable state.
 * Nothing is bound by expression, so executeBindings just resets that flag.
 */
package com.lm.zk;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Binding for activity_handle_main: the fragment container and the bottom RadioGroup with its
 * four tabs. It declares no variables.
 */
public class HandleMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers follow the root's slot 0: container 1, group 2, buttons 3 to 6, matching
        // the casts in the constructor.
        sViewsWithIds.put(R.id.main_fragment, 1);
        sViewsWithIds.put(R.id.navigationBtn, 2);
        sViewsWithIds.put(R.id.btn1, 3);
        sViewsWithIds.put(R.id.btn2, 4);
        sViewsWithIds.put(R.id.btn3, 5);
        sViewsWithIds.put(R.id.btn4, 6);
    }

    public final RadioButton btn1;
    public final RadioButton btn2;
    public final RadioButton btn3;
    public final RadioButton btn4;
    public final FrameLayout mainFragment;
    private final LinearLayout mboundView0;
    public final RadioGroup navigationBtn;

    /**
     * All bits are set at first; invalidateAll in the constructor replaces this with 0x1, and
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public HandleMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six id'd views at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // If the layout has a view of another type at one of these ids, the matching cast throws
        // ClassCastException.
        this.btn1 = (RadioButton) bindings[3];
        this.btn2 = (RadioButton) bindings[4];
        this.btn3 = (RadioButton) bindings[5];
        this.btn4 = (RadioButton) bindings[6];
        this.mainFragment = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navigationBtn = (RadioGroup) bindings[2];
        setRootTag(root);
        // Scheduling the first rebind makes hasPendingBindings return true until executeBindings
        // has run.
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

    public static HandleMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this marker; any other tag, or none,
        // throws.
        if (!"layout/activity_handle_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HandleMainBinding(bindingComponent, view);
    }
}

/*
 * Holds typed references to the views of the dialog_liuyan layout and connects them to the
 * data-binding lifecycle. The constructor uses mapBindings to collect the root and nine id'd views
 * into a ten-slot array, assigns the fields, then marks everything dirty and schedules a pass. A
 * single String variable can be stored through setVariable or setDialog, but the binding pass only
 * clears the dirty flags and writes no view. The inflate and bind factories create instances, and
 * every path ends in a check of the root's layout tag.
 */
package com.lm.zk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.BR;
import com.lm.zk.R;

public class DialogLiuyanBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is the root, so the ids fill
     * slots 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.start_skip, 1);
        sViewsWithIds.put(R.id.jump, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.select_sex, 4);
        sViewsWithIds.put(R.id.boy, 5);
        sViewsWithIds.put(R.id.girl, 6);
        sViewsWithIds.put(R.id.stu, 7);
        sViewsWithIds.put(R.id.worker, 8);
        sViewsWithIds.put(R.id.begin, 9);
    }

    public final Button begin;

    public final ImageView boy;

    public final ImageView girl;

    public final TextView jump;
    private final FrameLayout mboundView0;

    public final LinearLayout selectSex;

    public final LinearLayout startSkip;

    public final ImageView stu;

    public final TextView tv1;

    public final ImageView worker;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public DialogLiuyanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 is the root plus the nine ids above. Each cast below must match the view type in the
        // layout, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.begin = (Button) bindings[9];
        this.boy = (ImageView) bindings[5];
        this.girl = (ImageView) bindings[6];
        this.jump = (TextView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag on the root frame that bind() checked before construction.
        this.mboundView0.setTag(null);
        this.selectSex = (LinearLayout) bindings[4];
        this.startSkip = (LinearLayout) bindings[1];
        this.stu = (ImageView) bindings[7];
        this.tv1 = (TextView) bindings[3];
        this.worker = (ImageView) bindings[8];
        setRootTag(root);
        // Comes last, so the first pass is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the whole-layout bit. Any nonzero value makes hasPendingBindings return true
            // until executeBindings zeroes it.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            case BR.Dialog :
                // Any other id is rejected by returning false.
                setDialog((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value; it sets no dirty bit and requests no rebind.
     */
    public void setDialog(String Dialog) {
        this.mDialog = Dialog;
    }

    public String getDialog() {
        return mDialog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private String mDialog;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogLiuyanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogLiuyanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogLiuyanBinding>inflate(inflater, R.layout.dialog_liuyan, root, attachToRoot, bindingComponent);
    }
    public static DialogLiuyanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then goes through bind(), so the tag check applies on this path
     * too.
     */
    public static DialogLiuyanBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_liuyan, null, false), bindingComponent);
    }
    public static DialogLiuyanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogLiuyanBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's marker, for example the root of
        // dialog_update.
        if (!"layout/dialog_liuyan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new DialogLiuyanBinding(bindingComponent, view);
    }
}

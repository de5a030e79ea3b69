/*
 * Holds typed references to the dialog_update layout's views: a download row and a
 * TaskControlButton inside a FrameLayout root. Construction maps three slots (root plus two ids),
 * assigns the fields and schedules a first pass. setVariable takes only the downloadProgress
 * String, which setDownloadProgress stores without marking anything dirty. executeBindings only
 * clears the pending flags, so the views are used through the public fields. Inflate and bind are
 * the entry points, and bind rejects a root whose tag does not name this layout.
 */
package com.lm.zk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lm.zk.BR;
import com.lm.zk.R;
import com.lm.zk.widget.taskbtn.TaskControlButton;

public class DialogUpdateBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must agree with the indexes read in the constructor: 1 for the row, 2 for
     * the button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.download_layout, 1);
        sViewsWithIds.put(R.id.update_taskcontrolbutton, 2);
    }

    public final LinearLayout downloadLayout;
    private final FrameLayout mboundView0;

    public final TaskControlButton updateTaskcontrolbutton;

    /**
     * -1 sets all bits, so a pass counts as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public DialogUpdateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size 3 is the root plus the two ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.downloadLayout = (LinearLayout) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout marker tag from the root so it is not mistaken for an unbound layout.
        this.mboundView0.setTag(null);
        this.updateTaskcontrolbutton = (TaskControlButton) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the whole-layout bit. hasPendingBindings stays true until executeBindings
            // zeroes it.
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
            // Other ids return false so callers can tell it was not taken.
            case BR.downloadProgress :
                setDownloadProgress((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Just a field write; to get a binding pass, call invalidateAll.
     */
    public void setDownloadProgress(String DownloadProgress) {
        this.mDownloadProgress = DownloadProgress;
    }

    public String getDownloadProgress() {
        return mDownloadProgress;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private String mDownloadProgress;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogUpdateBinding>inflate(inflater, R.layout.dialog_update, root, attachToRoot, bindingComponent);
    }
    public static DialogUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, the root is inflated detached and validated through bind().
     */
    public static DialogUpdateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_update, null, false), bindingComponent);
    }
    public static DialogUpdateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogUpdateBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string is this layout's marker, so a view inflated from any other layout throws
        // here.
        if (!"layout/dialog_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new DialogUpdateBinding(bindingComponent, view);
    }
}

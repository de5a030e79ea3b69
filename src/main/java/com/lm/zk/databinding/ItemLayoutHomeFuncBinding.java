/*
 * Shows one HomeFunc as an icon and a name in a LinearLayout. setData stores the object, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 to refresh everything.
 * Both bits are read and cleared together under the instance lock. executeBindings then copies the
 * drawable and the name onto the two views whenever either bit was set.
 */
package com.lm.zk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.BR;
import com.lm.zk.model.HomeFunc;

/**
 * Binding for one home shortcut: the icon and the name of a HomeFunc.
 */
public class ItemLayoutHomeFuncBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;

    private long mDirtyFlags = -1L;

    public ItemLayoutHomeFuncBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        // Both child views were located by binding tag; their tags are cleared after they are
        // stored.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            case BR.data :
                // Passing an object of another type with BR.data makes this cast throw
                // ClassCastException.
                setData((HomeFunc) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(HomeFunc Data) {
        this.mData = Data;
        synchronized(this) {
            // The OR keeps any pending 0x2 refresh, so one rebind handles both bits in a single
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public HomeFunc getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private HomeFunc mData;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable dataIcon = null;
        java.lang.String dataName = null;
        // mData is read into a local once, so both fields come from the same object even if
        // setData runs again in the meantime.
        com.lm.zk.model.HomeFunc data = mData;

        // Example: after construction the flags are 0x2, and setData makes them 0x3. Since 0x3 &
        // 0x3 = 0x3 is nonzero, the icon and name are read and applied.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.icon
                    dataIcon = data.icon;
                    // read data.name
                    dataName = data.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Null data leaves both values null, so the image is cleared and the text is set to
            // null.
            this.mboundView1.setImageDrawable(dataIcon);
            TextViewBindingAdapter.setText(this.mboundView2, dataName);
        }
    }

    public static ItemLayoutHomeFuncBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_layout_home_func_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ItemLayoutHomeFuncBinding(bindingComponent, view);
    }
}

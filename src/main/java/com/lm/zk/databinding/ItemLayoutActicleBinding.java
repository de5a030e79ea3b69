/*
 * Shows the name of a Classcify in one text view inside a LinearLayout. setData stores the object,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll uses bit 0x2 for a full refresh.
 * executeBindings takes and clears the flags under the instance lock, then writes the name
 * whenever either bit was set.
 */
package com.lm.zk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.BR;
import com.lm.zk.model.Classcify;

/**
 * Binding for one category cell showing the name of a Classcify.
 */
public class ItemLayoutActicleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    private long mDirtyFlags = -1L;

    public ItemLayoutActicleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // The text view was found by its binding tag rather than by an id; the tag is cleared once
        // the view holds its slot.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means refresh everything; it also falls inside the 0x3 mask that
            // executeBindings tests.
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
                // A value of another type under BR.data makes this cast throw ClassCastException.
                setData((Classcify) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(Classcify Data) {
        this.mData = Data;
        synchronized(this) {
            // The bit is ORed in, so a pending full-refresh bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public Classcify getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private Classcify mData;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        com.lm.zk.model.Classcify data = mData;

        // Example: a new binding has flags 0x2, and setData makes them 0x3. Since 0x3 & 0x3 is
        // nonzero, the name is written and the flags become 0.
        if ((dirtyFlags & 0x3L) != 0) {

                // With null data, dataName stays null and that null is passed to the text view.
                if (data != null) {
                    // read data.name
                    dataName = data.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataName);
        }
    }

    public static ItemLayoutActicleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_layout_acticle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ItemLayoutActicleBinding(bindingComponent, view);
    }
}

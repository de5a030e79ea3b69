/*
 * Shows one RedPacket as four text rows (title, salary, address and head count) and exposes a
 * fifth text view by id. setData stores the object, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2 for a full refresh. executeBindings reads and clears both bits
 * under the instance lock. It then fetches the four values through the getters and writes each to
 * its view when either bit was set.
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
import com.lm.zk.R;
import com.lm.zk.model.RedPacket;

/**
 * Binding for one job row: title, salary, address and head count of a RedPacket. The date view
 * read has no expression; DataListAdapter writes it.
 */
public class ItemLayoutPacketBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only read is found by id; the array size of 6 in the constructor must grow if more ids
        // are added.
        sViewsWithIds.put(R.id.read, 5);
    }

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    /**
     * No expression writes to this view, so its text is whatever callers set.
     */
    public final TextView read;

    private long mDirtyFlags = -1L;

    public ItemLayoutPacketBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 4 are the tagged text views, 5 is read by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        // Each tagged view has its binding tag cleared once it is stored; read is not touched.
        this.mboundView4.setTag(null);
        this.read = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full refresh; together with 0x1 it forms the 0x3 mask tested in
            // executeBindings.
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
                // A value that is not a RedPacket under BR.data makes this cast throw
                // ClassCastException.
                setData((RedPacket) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(RedPacket Data) {
        this.mData = Data;
        synchronized(this) {
            // The OR keeps a pending 0x2, so one rebind covers both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public RedPacket getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private RedPacket mData;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataSalary = null;
        java.lang.String dataAddress = null;
        java.lang.String dataPopNum = null;
        // A local copy keeps all four reads on one object even if setData swaps mData during the
        // pass.
        com.lm.zk.model.RedPacket data = mData;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null data, all four strings stay null and each view's text is set to null.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.salary
                    dataSalary = data.getSalary();
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.popNum
                    dataPopNum = data.getPopNum();
                }
        }
        // Example: after construction the flags are 0x2, and setData makes them 0x3. Since 0x3 &
        // 0x3 is nonzero, all four texts are written; a later rebind with flags 0 writes none.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
            TextViewBindingAdapter.setText(this.mboundView2, dataSalary);
            TextViewBindingAdapter.setText(this.mboundView3, dataAddress);
            TextViewBindingAdapter.setText(this.mboundView4, dataPopNum);
        }
    }

    public static ItemLayoutPacketBinding bind(View view, DataBindingComponent bindingComponent) {
        // This also fails for a missing tag, since equals on null is false.
        if (!"layout/item_layout_packet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ItemLayoutPacketBinding(bindingComponent, view);
    }
}

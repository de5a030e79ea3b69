/*
 * Binds one DuanziInfo item to a single text row by copying its content string into textView.
 * setData stores the item, sets dirty bit 0x1, notifies BR.data observers and requests a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings snapshots and clears the bits under the lock
 * and, if either bit was set, reads getContent() and writes it to the TextView. No view has an id,
 * so both are located by their binding tags.
 */
package com.lm.zk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.BR;
import com.lm.zk.R;
import com.lm.zk.model.DuanziInfo;

public class Fragment1ItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because neither view is looked up by id; mapBindings finds both through tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;

    public final TextView textView;

    private long mDirtyFlags = -1L;

    public Fragment1ItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[1];
        // textView was found by its tag, so that tag is cleared as well as the root's.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a full rebind; 0x1 is the bit that setData uses.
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
                setData((DuanziInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(DuanziInfo Data) {
        // Steps in order: store the item, mark bit 0x1, notify observers of BR.data, then schedule
        // the pass.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public DuanziInfo getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private DuanziInfo mData;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataContent = null;
        com.lm.zk.model.DuanziInfo data = mData;

        // The 0x3 mask covers both bits. After setData the flags are 0x1, and after invalidateAll
        // they are 0x2; either one passes. When data is null, dataContent stays null and null is
        // what the TextView receives.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.content
                    dataContent = data.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on the same condition, so a pass triggered only by an unrelated bit would skip
            // the text write; only bits 0x1 and 0x2 exist here.
            TextViewBindingAdapter.setText(this.textView, dataContent);
        }
    }

    public static Fragment1ItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static Fragment1ItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<Fragment1ItemBinding>inflate(inflater, R.layout.fragment1_item, root, attachToRoot, bindingComponent);
    }
    public static Fragment1ItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static Fragment1ItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and then runs the tag check in bind().
        return bind(inflater.inflate(R.layout.fragment1_item, null, false), bindingComponent);
    }
    public static Fragment1ItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Fragment1ItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries the fragment1_item marker tag.
        if (!"layout/fragment1_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new Fragment1ItemBinding(bindingComponent, view);
    }
}

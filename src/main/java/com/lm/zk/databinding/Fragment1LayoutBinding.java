/*
 * Holds typed references to the fragment1_layout views under a CoordinatorLayout root. These are a
 * location row, its result text, a start-location icon, a title, a clock icon and a RecyclerView.
 * The binding declares no variables, so setVariable refuses every id and executeBindings only
 * clears the pending flag. Construction maps seven slots (root plus six ids) and schedules one
 * pass. The views are exposed as public final fields, and instances come from the inflate and bind
 * factories, which check the root's tag.
 */
package com.lm.zk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.R;

public class Fragment1LayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id is given the slot the constructor reads: for example, licai_rv is 6, which becomes
     * licaiRv.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.location, 1);
        sViewsWithIds.put(R.id.locationResult, 2);
        sViewsWithIds.put(R.id.startLocation, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.clock, 5);
        sViewsWithIds.put(R.id.licai_rv, 6);
    }
    // views
    public final ImageView clock;
    public final RecyclerView licaiRv;
    public final LinearLayout location;
    public final TextView locationResult;
    private final CoordinatorLayout mboundView0;
    public final ImageView startLocation;
    public final TextView title;

    /**
     * All bits set, so a pass is pending from construction on.
     */
    private long mDirtyFlags = -1L;

    public Fragment1LayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: index 0 is the root and 1 to 6 are the ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.clock = (ImageView) bindings[5];
        this.licaiRv = (RecyclerView) bindings[6];
        this.location = (LinearLayout) bindings[1];
        this.locationResult = (TextView) bindings[2];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startLocation = (ImageView) bindings[3];
        this.title = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit used here, since there is no variable with its own bit.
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
        // With no variables, every id is rejected.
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

    public static Fragment1LayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static Fragment1LayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<Fragment1LayoutBinding>inflate(inflater, R.layout.fragment1_layout, root, attachToRoot, bindingComponent);
    }
    public static Fragment1LayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static Fragment1LayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates through bind().
        return bind(inflater.inflate(R.layout.fragment1_layout, null, false), bindingComponent);
    }
    public static Fragment1LayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Fragment1LayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any root that lacks the fragment1_layout marker tag, such as one inflated
        // from a different layout.
        if (!"layout/fragment1_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new Fragment1LayoutBinding(bindingComponent, view);
    }
}

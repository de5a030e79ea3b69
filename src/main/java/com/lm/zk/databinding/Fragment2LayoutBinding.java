/*
 * Wraps an inflated fragment2_layout view tree, exposing the location text, carousel pager,
 * indicator layout, two card buttons and two RecyclerViews as typed fields. The constructor maps
 * the whole tree in one pass, stores the binding on the root and schedules a first rebind. The
 * only mutable state is a dirty flag guarded by the instance lock. Because no expressions exist,
 * executeBindings just resets it.
 */
package com.lm.zk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.R;
import com.lm.zk.ui.CarouselViewPager;

/**
 * Binding for R.layout.fragment2_layout, the home page; it has no variables and binds no
 * expressions.
 */
public class Fragment2LayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 7; the constructor's casts read from the same slot numbers, so both
     * must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.locationResult, 1);
        sViewsWithIds.put(R.id.mCarouselView, 2);
        sViewsWithIds.put(R.id.pointLayout, 3);
        sViewsWithIds.put(R.id.func_rv, 4);
        sViewsWithIds.put(R.id.cardWork, 5);
        sViewsWithIds.put(R.id.cardStu, 6);
        sViewsWithIds.put(R.id.home_rv, 7);
    }

    public final Button cardStu;
    public final Button cardWork;
    public final RecyclerView funcRv;
    public final RecyclerView homeRv;
    public final TextView locationResult;
    public final CarouselViewPager mCarouselView;
    private final LinearLayout mboundView0;
    public final LinearLayout pointLayout;

    /**
     * Every bit stays set until invalidateAll in the constructor assigns 0x1.
     */
    private long mDirtyFlags = -1L;

    public Fragment2LayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 and the seven id'd views at 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cardStu = (Button) bindings[6];
        this.cardWork = (Button) bindings[5];
        this.funcRv = (RecyclerView) bindings[4];
        this.homeRv = (RecyclerView) bindings[7];
        this.locationResult = (TextView) bindings[1];
        // The view at mCarouselView must be a CarouselViewPager in the layout, or this cast throws
        // ClassCastException.
        this.mCarouselView = (CarouselViewPager) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After the marker tag is cleared, bind on this same root fails its check.
        this.mboundView0.setTag(null);
        this.pointLayout = (LinearLayout) bindings[3];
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
        // No variables exist, so no id is handled.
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

    public static Fragment2LayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this marker, including no tag at all, throws.
        if (!"layout/fragment2_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Fragment2LayoutBinding(bindingComponent, view);
    }
}

/*
 * Binds the views of the activity_more layout to typed fields, so callers can reach them without
 * looking them up by id. The static table gives each view that has an id a slot. The constructor
 * has the data-binding library fill a six-slot array from the view tree and casts each slot into
 * its field. The layout has no binding variables, so the dirty flag only records that a rebind was
 * asked for. Every inflate and bind overload ends in the constructor.
 */
package com.lm.zk;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreDataBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so the
     * five ids take slots 1 to 5; for example, btn_more_about lands in bindings[5] and becomes
     * btnMoreAbout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView btnMoreAbout;
    public final LinearLayout btnMoreClean;
    public final LinearLayout btnMoreSuggestion;
    public final TextView btnMoreVersion;
    private final LinearLayout mboundView0;
    public final TextView moreText;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending before invalidateAll
     * runs; 0x1 is the only flag set afterwards.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.btn_more_suggestion, 1);
        sViewsWithIds.put(R.id.btn_more_clean, 2);
        sViewsWithIds.put(R.id.more_text, 3);
        sViewsWithIds.put(R.id.btn_more_version, 4);
        sViewsWithIds.put(R.id.btn_more_about, 5);
    }

    public MoreDataBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 6 is one more than the highest slot in sViewsWithIds, leaving room for the
        // root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnMoreAbout = (TextView) bindings[5];
        this.btnMoreClean = (LinearLayout) bindings[2];
        this.btnMoreSuggestion = (LinearLayout) bindings[1];
        this.btnMoreVersion = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked on the root, before setRootTag links the
        // root to this binding.
        this.mboundView0.setTag(null);
        this.moreText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the object lock, then asks the library to schedule a rebind.
     * The lock keeps this write from racing with executeBindings clearing the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings zeroes the flags, whichever value set them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any id gets false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No observable fields are tracked, so no change is ever reported as needing a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, which makes hasPendingBindings false again; there
     * are no expressions to push into views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * These overloads pass in the library's default component. The parent-taking form lets
     * DataBindingUtil inflate and bind, while the parentless form inflates with no parent and goes
     * through bind's tag check.
     */
    public static MoreDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MoreDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MoreDataBinding>inflate(inflater, R.layout.activity_more, root, attachToRoot, bindingComponent);
    }
    public static MoreDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MoreDataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_more, null, false), bindingComponent);
    }
    public static MoreDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MoreDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view inflated from any other layout; a null tag also fails, and the message
        // then shows "null".
        if (!"layout/activity_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoreDataBinding(bindingComponent, view);
    }
}

/*
 * Binds the views of the activity_publish_work form to typed fields, mostly text inputs plus a
 * return area, a title, an icon and a submit button. A static table gives each view that has an id
 * a slot, and the constructor has the library fill a sixteen-slot array and casts each slot into
 * its field. No binding variables exist, so the dirty flag only tracks whether a rebind is
 * pending. The static inflate and bind overloads all reach the constructor, and bind first checks
 * the root's layout tag.
 */
package com.lm.zk;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PublishListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Eleven of these fields are EditText inputs; callers read and write their text directly,
     * because nothing is bound through expressions.
     */
    public final EditText address;
    public final ImageView clock;
    public final EditText companyName;
    public final EditText contacts;
    public final EditText content;
    public final EditText editText;
    public final LinearLayout ivReturn;
    private final LinearLayout mboundView0;
    public final EditText numSum;
    public final EditText popNum;
    public final EditText salary;
    public final Button submit;
    public final EditText tel;
    public final EditText time;
    public final EditText title;
    public final TextView tvTitle;
    private long mDirtyFlags = -1;

    static {
        // Slots follow the form from top to bottom, 1 to 15. For example, submit takes slot 15 and
        // is cast to Button in the constructor.
        sViewsWithIds.put(R.id.ivReturn, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.clock, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.salary, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.address, 7);
        sViewsWithIds.put(R.id.popNum, 8);
        sViewsWithIds.put(R.id.companyName, 9);
        sViewsWithIds.put(R.id.contacts, 10);
        sViewsWithIds.put(R.id.tel, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.editText, 13);
        sViewsWithIds.put(R.id.numSum, 14);
        sViewsWithIds.put(R.id.submit, 15);
    }

    public PublishListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 is the fifteen id'd views plus the root in slot 0; each cast below must match the
        // view type in the layout, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.address = (EditText) bindings[7];
        this.clock = (ImageView) bindings[3];
        this.companyName = (EditText) bindings[9];
        this.contacts = (EditText) bindings[10];
        this.content = (EditText) bindings[12];
        this.editText = (EditText) bindings[13];
        this.ivReturn = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker that bind verified, so that setRootTag can attach this binding
        // to the root.
        this.mboundView0.setTag(null);
        this.numSum = (EditText) bindings[14];
        this.popNum = (EditText) bindings[8];
        this.salary = (EditText) bindings[5];
        this.submit = (Button) bindings[15];
        this.tel = (EditText) bindings[11];
        this.time = (EditText) bindings[6];
        this.title = (EditText) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // Leaves the flag set and a rebind requested, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    /**
     * Writes the one dirty bit under the lock and then requests a rebind from the library.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag value, including the initial -1, counts as pending.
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
     * With no declared variables, every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * The empty switch means no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Resets the flags atomically with respect to invalidateAll; no view is updated here.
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
     * The three-argument form uses the default component; with attachToRoot true, the view is
     * added to root as it is inflated.
     */
    public static PublishListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PublishListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PublishListBinding>inflate(inflater, R.layout.activity_publish_work, root, attachToRoot, bindingComponent);
    }
    public static PublishListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then relies on bind to verify the tag and
     * build the binding.
     */
    public static PublishListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_publish_work, null, false), bindingComponent);
    }
    public static PublishListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PublishListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view whose tag is not this layout's marker, including a view that has no
        // tag.
        if (!"layout/activity_publish_work_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PublishListBinding(bindingComponent, view);
    }
}

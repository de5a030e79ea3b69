/*
 * Binds a caption string into a banner page made of a FrameLayout root, a tagged caption text view
 * and two views exposed by id. setContent stores the string, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2 for a full refresh. executeBindings reads and clears the
 * flags under the instance lock and writes the caption if either bit was set.
 */
package com.lm.zk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.BR;
import com.lm.zk.R;

/**
 * Binding for one captioned banner page. The caption is the content variable; the image and the
 * caption strip are left to HomeImageAdapter.
 */
public class ItemLayoutHomeImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids share slot numbers with the casts in the constructor, so any change must touch
        // both.
        sViewsWithIds.put(R.id.bannerImag, 2);
        sViewsWithIds.put(R.id.dotContainer, 3);
    }

    /**
     * No expression in this binding writes to this view.
     */
    public final ImageView bannerImag;

    public final LinearLayout dotContainer;
    private final FrameLayout mboundView0;
    private final TextView mboundView1;

    private long mDirtyFlags = -1L;

    public ItemLayoutHomeImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The caption is slot 1 by tag; the image and its strip are 2 and 3 by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bannerImag = (ImageView) bindings[2];
        this.dotContainer = (LinearLayout) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // The caption's binding tag is cleared once the view holds its slot.
        this.mboundView1.setTag(null);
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
            case BR.content :
                // Any value that is not a String under BR.content makes this cast throw
                // ClassCastException.
                setContent((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setContent(String Content) {
        this.mContent = Content;
        synchronized(this) {
            // The bit is ORed in so that a pending 0x2 refresh survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    public String getContent() {
        return mContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private String mContent;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The string goes to the view as is, so no null check is needed; a null is passed through
        // as the text.
        java.lang.String content = mContent;

        // Example: construction leaves the flags at 0x2, and setContent raises them to 0x3. Masked
        // with 0x3 the value is nonzero, so the caption is written and the flags reset to 0.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, content);
        }
    }

    public static ItemLayoutHomeImageBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_layout_home_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ItemLayoutHomeImageBinding(bindingComponent, view);
    }
}

/*
 * View holder for a data-bound row that passes item clicks and long clicks to optional listeners,
 * together with the item's list index. Both gestures arrive through RxView streams that let only
 * the first event in each second through. The listeners are read when an event arrives, so they
 * may be set after construction. Holders built while a header exists report indices shifted down
 * by one.
 */
package com.lm.zk.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.R;

import java.util.concurrent.TimeUnit;

public class DataBoundViewHolder<M extends ViewDataBinding> extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Handed back to the listeners as their first argument.
     */
    private ViewGroup parent;
    public M binding;
    private boolean isHeader;
    private boolean isFooter;

    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;

    public DataBoundViewHolder(ViewGroup parent, M binding) {
        this(parent, binding, false, false);
    }

    public DataBoundViewHolder(ViewGroup parent, M binding, boolean isHeader, boolean isFooter) {
        super(binding.getRoot());
        this.parent = parent;
        this.isHeader = isHeader;
        this.isFooter = isFooter;
        this.binding = binding;
        // throttleFirst passes the first click and drops any more for one second, so a quick
        // double tap reaches onClick once.
        RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> onClick(itemView));
        RxView.longClicks(itemView).throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(aVoid -> onLongClick(itemView));
    }

    /**
     * Gives rows that are not CardViews touch feedback: the theme's selectableItemBackground on
     * API 21 and later, a bundled list selector before that.
     */
    public void setBackgroud() {
        if (!(itemView instanceof CardView)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TypedValue typedValue = new TypedValue();
                itemView.getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
                itemView.setBackgroundResource(typedValue.resourceId);
            } else {
                itemView.setBackgroundResource(R.drawable.abc_list_selector_holo_dark);
            }
        }
    }

    public int getRealPosition() {
        // With a header, layout position 1 maps to item 0.
        return isHeader ? getLayoutPosition() - 1 : getLayoutPosition();
    }

    @Override
    public void onClick(View v) {
        // Events arriving while no listener is set are dropped.
        if (v.getId() == itemView.getId() && onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, v, getRealPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == itemView.getId() && onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(parent, v, getRealPosition());
        }
        // Returning false reports the long click as not consumed.
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(ViewGroup parent, View view, int position);
    }

    /**
     * Inflates the layout without attaching it to parent and builds a holder with no header or
     * footer offset.
     */
    public static <T extends ViewDataBinding> DataBoundViewHolder<T> create(ViewGroup parent, @LayoutRes int layoutId) {
        T binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new DataBoundViewHolder<>(parent, binding);
    }
}

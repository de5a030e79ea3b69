/*
 * Wraps a data binding's root as a RecyclerView row and reports clicks and long clicks to
 * listeners with the row's list index, passing on only the first of each per second. The index is
 * the layout position, minus one when the header flag is set. Listeners are read when an event
 * arrives, so listeners set after construction still take effect.
 */
package com.lm.zk.widget.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.R;

import java.util.concurrent.TimeUnit;

public class DataBoundViewHolder<M extends ViewDataBinding>  extends RecyclerView.ViewHolder implements  View.OnClickListener, View.OnLongClickListener{

    public M binding;
    private ViewGroup parent;
    /**
     * BaseDataBoundAdapter passes here whether the adapter has a header view.
     */
    private boolean isHeader;
    private boolean isFooter;

    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;


    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(ViewGroup parent, View view, int position);
    }

    public DataBoundViewHolder(ViewGroup parent, M binding) {
        this(parent, binding, false, false);
    }


    public DataBoundViewHolder(ViewGroup parent, M binding, boolean isHeader, boolean isFooter) {
        super(binding.getRoot());
        this.parent = parent;
        this.isHeader = isHeader;
        this.isFooter = isFooter;
        this.binding = binding;

        // RxView installs its own listener on itemView; throttleFirst drops further clicks for one
        // second after one is delivered.
        RxView.clicks(itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> onClick(itemView));

        RxView.longClicks(itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> onLongClick(itemView));
    }

    public void setBackgroud() {
        // From Lollipop on, the theme's selectableItemBackground is resolved to a resource; older
        // versions use a fixed selector drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置ItemView背景
            TypedValue tv = new TypedValue();
            itemView.getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, tv, true);
            itemView.setBackgroundResource(tv.resourceId);
        } else {
            itemView.setBackgroundResource(R.drawable.abc_list_selector_holo_dark);
        }
    }


    /**
     * For example, layout position 3 with the header flag set gives list index 2.
     */
    public int getRealPosition() {
        if (isHeader) {
            return getLayoutPosition() - 1;
        }
        return getLayoutPosition();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == this.itemView.getId()) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, v, getRealPosition());
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == this.itemView.getId()) {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(parent, v, getRealPosition());
            }
        }
        return false;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    /**
     * Inflates layoutId through data binding and builds a holder with no header or footer flag, so
     * its index equals its layout position.
     */
    public static <T extends ViewDataBinding> DataBoundViewHolder<T> create(ViewGroup parent, @LayoutRes int layoutId) {
        T binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new DataBoundViewHolder<>(parent, binding);
    }
}

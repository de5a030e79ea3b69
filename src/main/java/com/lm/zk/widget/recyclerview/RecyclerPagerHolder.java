/*
 * Holds one page view for the pager adapter. Its constructor binds the view through
 * DataBindingUtil and registers itself as the view's click and long-click handler. Each event goes
 * to whichever listener is set at that moment, with the creating container and the stored
 * position.
 */
package com.lm.zk.widget.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder for pager pages, binding its view with data binding and forwarding clicks with the
 * position of the page it shows.
 */
public class RecyclerPagerHolder<M extends ViewDataBinding> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
    /**
     * The container given at creation; it is never reset, so callbacks report it even after reuse.
     */
    private ViewGroup parent;
    private int position;
    private M binding;
    public RecyclerPagerHolder(ViewGroup parent,View itemView,int position) {
        super(itemView);
        this.parent = parent;
        this.position = position;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // The inflated layout must be a data-binding layout for bind to give a binding; the type M
        // is not checked.
        binding = DataBindingUtil.bind(itemView);
    }

    public M getBinding() {
        return binding;
    }

    /**
     * Returns the position of the page shown, set again when the holder is reused for another
     * page.
     */
    public int getRealPosition(){
        return position;
    }

    public void setRealPosition(int position){
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only itemView registers this handler, so the id test passes for its clicks, even when it
        // has no id, since both ids are then equal. A null listener makes the click a no-op.
        if(view.getId()==itemView.getId() && onItemClickListener!=null){
            onItemClickListener.onItemClick(parent, view,getRealPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
      if(v.getId()==itemView.getId() && onItemLongClickListener!=null){
            onItemLongClickListener.onItemLongClick(parent, v,getRealPosition());
        }
        // Returning false leaves the long press unconsumed, so Android can still deliver onClick
        // on release and both listeners may fire.
        return false;
    }

    //定义RecyclerItemView 的点击事件，回传三个参数，parent,点击的View,点击的位置position

    public interface OnItemClickListener{
        void onItemClick(ViewGroup parent, View view, int position);
    }

    //定于RecyclerView 的长按事件

    public interface OnItemLongClickListener{
        void onItemLongClick(ViewGroup parent, View view, int position);
    }


    /**
     * Null until set; a null listener makes that event a no-op.
     */
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener onListener) {
        this.onItemClickListener = onListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}

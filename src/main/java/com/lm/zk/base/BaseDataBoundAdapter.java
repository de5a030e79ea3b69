/*
 * Generic RecyclerView adapter that binds a list of items through data binding, with one optional
 * header view and one optional footer view around the rows. When a header exists, adapter
 * positions are one higher than list indices; getRealPosition, the add and remove helpers and the
 * view holder convert between the two. Layout ids double as view types, so onCreateViewHolder
 * inflates the id returned by getItemLayoutId, while the values 1 and 2 are reserved for header
 * and footer. Subclasses fill each row in convert. Data-binding rebinds are routed through
 * notifyItemChanged with a private payload, so RecyclerView decides when they run.
 */
package com.lm.zk.base;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 基于RecyclerView（List）的DataBinding封装的adapter，对Binding类做了泛型封装
 */

public abstract class BaseDataBoundAdapter<T, M extends ViewDataBinding> extends RecyclerView.Adapter<DataBoundViewHolder> {
    /**
     * Backing list; setDatas replaces the reference, and the other mutators change it in place.
     */
    private List<T> datas = new ArrayList<>();
    protected DataBoundViewHolder.OnItemClickListener onItemClickListener;
    protected DataBoundViewHolder.OnItemLongClickListener onItemLongClickListener;

    /**
     * Marker payload, compared by identity in hasNonDataBindingInvalidate to tell a data-binding
     * rebind from any other change.
     */
    private static final Object DB_PAYLOAD = new Object();
    /**
     * When false, rows get neither the selectable background nor the click listeners.
     */
    private boolean itemClickEnable = true;
    /**
     * Fixed view types for header and footer; a layout id equal to 1 or 2 would be taken for one
     * of these.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    private View mHeaderView;
    private View mFooterView;

    /**
     * Receives the adapter position, not the list index, and its result serves both as view type
     * and as the layout to inflate.
     */
    @LayoutRes
    public abstract int getItemLayoutId(int viewType);

    protected abstract void convert(M binding , T t);

    /**
     * Header and footer types reuse the single stored view instead of inflating; any other type is
     * treated as a layout id.
     */
    private ViewDataBinding getBindingByType(ViewGroup parent , int viewType) {
        ViewDataBinding viewDataBinding = null;
        if (viewType == TYPE_HEADER && mHeaderView != null) {
            viewDataBinding = DataBindingUtil.bind(mHeaderView);
        } else if (viewType == TYPE_FOOTER && mFooterView != null) {
            viewDataBinding = DataBindingUtil.bind(mFooterView);
        } else {
            viewDataBinding = DataBindingUtil.bind(LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false));
        }
        return viewDataBinding;
    }


    @Override
    public DataBoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder learns whether a header exists, so its getRealPosition subtracts one; the
        // flags reflect the header and footer at creation time.
        DataBoundViewHolder vdb = new DataBoundViewHolder(parent, getBindingByType(parent , viewType),
                mHeaderView != null, mFooterView != null);
        if (viewType != TYPE_FOOTER && viewType != TYPE_HEADER && itemClickEnable) {
            vdb.setBackgroud();
            vdb.setOnItemClickListener(onItemClickListener);
            vdb.setOnItemLongClickListener(onItemLongClickListener);
        }
        vdb.binding.addOnRebindCallback(mOnRebindCallback);
        return vdb;
    }

    @Override
    public final void onBindViewHolder(DataBoundViewHolder holder, int position) {
        // Once the payload overload is overridden, RecyclerView calls that one, so this overload
        // is made final and convert stays the only binding hook.
        throw new IllegalArgumentException("just overridden to make final.");
    }



    /**
     * Cancels a pending data-binding rebind and asks RecyclerView to rebind the row with
     * DB_PAYLOAD, so the change runs inside a layout pass. It returns true and lets the binding
     * run by itself when no RecyclerView is attached, a layout is being computed, or the view has
     * no adapter position.
     */
    final private OnRebindCallback mOnRebindCallback = new OnRebindCallback() {
        @Override
        public boolean onPreBind(ViewDataBinding binding) {
            if (mRecyclerView == null || mRecyclerView.isComputingLayout()) {
                return true;
            }
            int childAdapterPosition = mRecyclerView.getChildAdapterPosition(binding.getRoot());
            if (childAdapterPosition == RecyclerView.NO_POSITION) {
                return true;
            }
            notifyItemChanged(childAdapterPosition, DB_PAYLOAD);
            return false;
        }
    };

    /**
     * Example: [DB_PAYLOAD] gives false, so convert is skipped; [DB_PAYLOAD, other] gives true.
     */
    private boolean hasNonDataBindingInvalidate(List<Object> payloads) {
        for (Object payload : payloads) {
            if (payload != DB_PAYLOAD) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onBindViewHolder(DataBoundViewHolder holder, int position, List<Object> payloads) {
        // Header and footer views are left exactly as the caller set them.
        if (getItemViewType(position) != TYPE_HEADER && getItemViewType(position) != TYPE_FOOTER) {
            // An empty payload list means a full rebind; a list that holds only DB_PAYLOAD just
            // flushes pending bindings.
            if (payloads.isEmpty() || hasNonDataBindingInvalidate(payloads)) {
                convert((M) holder.binding, datas.get(holder.getRealPosition()),holder.getRealPosition());
            }
            // Applies pending binding changes now, so the row is measured with its new content in
            // this pass.
            holder.binding.executePendingBindings();
        }
    }

    @Nullable
    private RecyclerView mRecyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept for the rebind callback, which needs it to look up row positions.
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is wrapped only if a GridLayoutManager is already set when the adapter
        // is attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();

            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // Header and footer take the full row; data rows query the previous lookup
                    // with the list index, e.g. with a header, position 3 is asked as 2.
                    return (isHeader(position) || isFooter(position))
                            ? gridManager.getSpanCount()
                            : lookup.getSpanSize(getRealPosition(position));
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(DataBoundViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid, a header at position 0 and a footer at the last position span all
        // columns.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (holder.getLayoutPosition() == 0 && mHeaderView != null
                || holder.getLayoutPosition() == getItemCount() - 1 && mFooterView != null)) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    public void setOnItemClickListener(DataBoundViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(DataBoundViewHolder.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with both header and footer give 7 positions; with only one of them, 6.
        if (mHeaderView != null && mFooterView != null) {
            return getDataCount() + 2;
        } else if (mHeaderView != null || mFooterView != null) {
            return getDataCount() + 1;
        } else {
            return getDataCount();
        }
    }

    /**
     * With a header, position 1 maps to item 0, and the header's own position 0 maps to -1.
     */
    public int getRealPosition(int position) {
        return mHeaderView == null ? position : position - 1;
    }

    public int getDataCount() {
        return datas.size();
    }

    public T getDataByPosition(int position) {
        return datas.get(position);
    }

    @Override
    public final int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        } else if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return getItemLayoutId(position);
    }

    /**
     * Read in onCreateViewHolder, so it affects only holders created after the call; returns this
     * for chaining.
     */
    public BaseDataBoundAdapter setItemClickEnable(boolean itemClickEnable) {
        this.itemClickEnable = itemClickEnable;
        return this;
    }

    public boolean isHeader(int position) {
        return mHeaderView != null && position == 0;
    }

    public boolean isFooter(int position) {
        return mFooterView != null && position == getItemCount() - 1;
    }

    public boolean hasHeader() {
        return mHeaderView != null;
    }

    public boolean hasFooter() {
        return mFooterView != null;
    }

    public void setHeaderView(View header) {
        // Compares with the previous state: replacing notifies a change, a first set notifies an
        // insert, clearing notifies a removal, and clearing when none was set notifies nothing.
        boolean hasHeader = mHeaderView != null;
        mHeaderView = header;
        if (header == null) {
            if (hasHeader) {
                notifyItemRemoved(0);
            }
        } else if (hasHeader) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public void removeHeader() {
        setHeaderView(null);
    }

    public void setFooterView(View footer) {
        boolean hasFooter = mFooterView != null;
        mFooterView = footer;
        if (footer == null) {
            if (hasFooter) {
                // After clearing, the count no longer includes the footer and so equals its old
                // index; e.g. 3 items: the count falls from 4 to 3 and position 3 is removed.
                notifyItemRemoved(getItemCount());
            }
        } else if (hasFooter) {
            notifyItemChanged(getItemCount() - 1);
        } else {
            // Here the count already includes the new footer, so its index is one less.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeFooter() {
        setFooterView(null);
    }

    /**
     * Default passes through to the two-argument convert; override this one when the list index is
     * needed.
     */
    protected void convert(M binding , T t , int position) {
        convert(binding ,t);
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * The old list is dropped, not cleared, so a caller's list is never emptied; null leaves an
     * empty list. The passed list is stored as is, not copied.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addData(T t) {
        datas.add(t);
        // The list has already grown; e.g. with a header and 3 items after the add, the new item
        // sits at position 3.
        notifyItemInserted(mHeaderView == null ? getDataCount() - 1 : getDataCount());
    }

    public void addData(int position, T t) {
        datas.add(position, t);
        // position is a list index, within 0..dataCount as for List.add, and the notified position
        // is shifted by one for a header.
        notifyItemInserted(mHeaderView == null ? position : position + 1);
    }

    public void removeData(int position) {
        datas.remove(position);
        notifyItemRemoved(mHeaderView == null ? position : position + 1);
    }

    /**
     * 清除数据源内部数据，不会清除数据源对象本身，可以继续往数据源内部添加数据元素
     */
    public void removeAllData() {
        // Notifies only when something was removed; the count is read before clear.
        if (datas != null && getDataCount() > 0) {
            int datasCount = getDataCount();
            datas.clear();
            notifyItemRangeRemoved(mHeaderView == null ? 0 : 1, datasCount);
        }
    }

    public void addDatas(List<T> datas) {
        if (datas != null) {
            // The range starts after the current rows, before the footer.
            int start = mHeaderView == null ? getDataCount() : getDataCount() + 1;
            this.datas.addAll(datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public void addDatas(int location, List<T> datas) {
        if (datas != null) {
            // location is a list index, within 0..dataCount as for List.addAll.
            this.datas.addAll(location, datas);
            notifyItemRangeInserted(
                    mHeaderView == null ? location : location + 1
                    , datas.size());
        }
    }
}

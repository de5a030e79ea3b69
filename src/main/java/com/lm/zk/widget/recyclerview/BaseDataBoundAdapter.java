/*
 * Base RecyclerView adapter that shows a list of T through data binding and can wrap it in one
 * header view at position 0 and one footer view at the last position. Each method here that maps
 * between adapter positions and list indexes shifts by one when a header exists. For data rows
 * getItemViewType returns a layout id from the subclass, which onCreateViewHolder inflates
 * directly; header and footer use types 1 and 2 and bind their own views. The rebind callback
 * turns binding changes into notifyItemChanged with DB_PAYLOAD, and onBindViewHolder then only
 * executes pending bindings instead of calling convert.
 */
package com.lm.zk.widget.recyclerview;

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

@SuppressWarnings("unchecked")
public abstract class BaseDataBoundAdapter<T, M extends ViewDataBinding> extends RecyclerView.Adapter<DataBoundViewHolder> {

    private static final int TYPE_HEADER = 1; // 头布局
    private static final int TYPE_FOOTER = 2; // 脚布局
    /**
     * Marker payload compared by identity; a rebind that carries only this payload skips convert.
     */
    private static final Object DB_PAYLOAD = new Object();

    private View mHeaderView;
    private View mFooterView;
    @Nullable
    private RecyclerView mRecyclerView;
    private List<T> datas = new ArrayList<>();
    protected DataBoundViewHolder.OnItemClickListener onItemClickListener;
    protected DataBoundViewHolder.OnItemLongClickListener onItemLongClickListener;

    private boolean itemClickEnable = true;
    private boolean itemBackgroundEnable = true;

    /**
     * Returning false cancels the binding's own rebind and asks RecyclerView to rebind this
     * position with DB_PAYLOAD instead. During layout, or when the view has no adapter position,
     * the binding is allowed to run at once.
     */
    private final OnRebindCallback mOnRebindCallback = new OnRebindCallback() {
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

    @Override
    public DataBoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These flags say whether the adapter has a header or footer, not whether this holder is
        // one; the holder uses the header flag to shift its list index.
        final DataBoundViewHolder viewHolder = new DataBoundViewHolder(parent, getBindingByType(parent, viewType), mHeaderView != null, mFooterView != null);

        // Only data rows get the touch background and the click listeners, and only while
        // itemClickEnable is true. The listeners are read here, so set them before holders are
        // created.
        if (viewType != TYPE_FOOTER && viewType != TYPE_HEADER) {
            if (itemClickEnable) {
                if (itemBackgroundEnable) {
                    viewHolder.setBackgroud();
                }

                viewHolder.setOnItemClickListener(onItemClickListener);
                viewHolder.setOnItemLongClickListener(onItemLongClickListener);
            }
        }
        viewHolder.binding.addOnRebindCallback(mOnRebindCallback);
        return viewHolder;
    }

    /**
     * viewType doubles as the layout resource to inflate. Header and footer views are bound as
     * given, so they must be roots of data-binding layouts.
     */
    private ViewDataBinding getBindingByType(ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        if (viewType == TYPE_HEADER && mHeaderView != null) {
            binding = DataBindingUtil.bind(mHeaderView);
        } else if (viewType == TYPE_FOOTER && mFooterView != null) {
            binding = DataBindingUtil.bind(mFooterView);
        } else {
            binding = DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return binding;
    }

    /**
     * RecyclerView calls the payload overload below; this one is final and throws, so subclasses
     * cannot bind through it.
     */
    @Override
    public final void onBindViewHolder(DataBoundViewHolder holder, int position) {
        throw new IllegalArgumentException("just overridden to make final.");
    }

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
        if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER ) {
            return;
        }
        // An empty payload list means a full rebind. Any payload other than DB_PAYLOAD, such as
        // the Boolean from changeData, also reruns convert, while a rebind with only DB_PAYLOAD
        // just flushes the binding.
        if (payloads.isEmpty() || hasNonDataBindingInvalidate(payloads)) {
            convert((M) holder.binding, datas.get(holder.getRealPosition()), holder.getRealPosition());
        }
        // Runs pending binding updates now, so the row shows them in this layout pass.
        holder.binding.executePendingBindings();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Wraps the existing span lookup so the header and footer fill the whole row (spanCount
        // spans). Data positions are shifted to list indexes before the old lookup sees them.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager castedLayoutManager = (GridLayoutManager) layoutManager;

            final GridLayoutManager.SpanSizeLookup existingLookup = castedLayoutManager.getSpanSizeLookup();
            castedLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return castedLayoutManager.getSpanCount();
                    }
                    return existingLookup.getSpanSize(getRealPosition(position));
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

        // In a staggered grid, the header at layout position 0 and the footer at the last position
        // are made full-span.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (holder.getLayoutPosition() == 0 && mHeaderView != null || holder.getLayoutPosition() == getItemCount() - 1 && mFooterView != null)) {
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

    /**
     * The data count plus one each for header and footer; for example, 5 items with both gives 7.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView != null && mFooterView != null) {
            return getDataCount() + 2;
        } else if (mHeaderView == null && mFooterView == null) {
            return getDataCount();
        } else {
            return getDataCount() + 1;
        }
    }

    /**
     * Converts an adapter position to a list index; for example, 3 becomes 2 when there is a
     * header.
     */
    public int getRealPosition(int position) {
        if (mHeaderView != null) {
            return position - 1;
        }
        return position;
    }

    public int getDataCount() {
        return datas.size();
    }

    public T getDataByPosition(int position) {
        return datas.get(position);
    }

    /**
     * Final so header and footer positions always map to types 1 and 2. Other positions return the
     * subclass's layout id for the shifted index.
     */
    @Override
    public final int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        } else if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return getItemLayoutId(getRealPosition(position));
    }

    @LayoutRes
    public abstract int getItemLayoutId(int position);


    /**
     * The generic return type lets a call chain continue on the subclass type; the cast is
     * unchecked.
     */
    public <P extends BaseDataBoundAdapter> P setItemClickEnable(boolean isClickAble) {
        this.itemClickEnable = isClickAble;
        return (P) this;
    }

    public <P extends BaseDataBoundAdapter> P setBackgroundEnable(boolean isEnable) {
        this.itemBackgroundEnable = isEnable;
        return (P) this;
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

    /**
     * Notifies position 0 as removed, changed or inserted, according to whether a header existed
     * before and after the call.
     */
    public void setHeaderView(View view) {
        boolean hasHeader = mHeaderView != null;
        this.mHeaderView = view;
        if (view == null) {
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


    public void setFooterView(View view) {
        boolean hasFooter = mFooterView != null;
        this.mFooterView = view;
        if (view == null) {
            if (hasFooter) {
                // mFooterView is already null here, so getItemCount equals the old footer's
                // position; for example, 5 items and no header give 5.
                notifyItemRemoved(getItemCount());
            }
        } else if (hasFooter) {
            notifyItemChanged(getItemCount() - 1);
        } else {
            // The count now includes the new footer, so its position is the last index.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeFooter() {
        setFooterView(null);
    }


    /**
     * Subclasses fill the binding from one list item. The three-argument form below, which also
     * receives the list index, calls this by default.
     */
    protected abstract void convert(M binding, T data);

    protected void convert(M binding, T data, int position) {
        convert(binding, data);
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Keeps the given list itself, so getDatas returns that list; null becomes a new empty list.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addData(T t) {
        datas.add(t);
        // The new item sits at list index count-1, plus one with a header; for example, 4 items
        // with a header gives position 4.
        notifyItemInserted(mHeaderView != null ? getDataCount() : getDataCount() - 1);
    }

    public void addData(int position, T t) {
        datas.add(position, t);
        notifyItemInserted(mHeaderView != null ? position + 1 : position);

    }

    public void removeData(int position) {
        datas.remove(position);
        notifyItemRemoved(mHeaderView != null ? position + 1 : position);

    }

    public void changeData(T value, int position) {
        datas.remove(position);
        datas.add(position, value);
        // The Boolean payload is not DB_PAYLOAD, so onBindViewHolder reruns convert.
        notifyItemChanged(mHeaderView != null ? position + 1 : position, true);
    }


    public void removeAllData() {
        if (datas != null && getDataCount() > 0) {
            int sum = getDataCount();
            datas.clear();
            // The removed range starts after the header, if there is one.
            notifyItemRangeRemoved(mHeaderView != null ? 1 : 0, sum);
        }
    }

    public void addDatas(List<T> datas) {
        if (datas != null) {
            // The start is taken before addAll, at the adapter position the first new item will
            // have.
            int startPos = mHeaderView != null ? getDataCount() + 1 : getDataCount();
            this.datas.addAll(datas);
            notifyItemRangeInserted(startPos, datas.size());
        }
    }

    public void addDatas(int location, List<T> datas) {
        if (datas != null) {
            this.datas.addAll(location, datas);
            notifyItemRangeInserted(mHeaderView != null ? location + 1 : location, datas.size());
        }
    }
}

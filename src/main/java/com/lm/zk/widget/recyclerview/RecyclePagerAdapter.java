/*
 * Shows one page per list element, each page inflated from the given layout and filled through
 * data binding by the subclass's convert. Pages are recycled: destroyItem detaches a page's holder
 * and queues it, and instantiateItem takes a queued holder before inflating a new one. While a
 * page is in the container, mAttached maps its position to its holder. getItemPosition always
 * answers POSITION_NONE, so every notifyDataSetChanged tears down and rebuilds the pages shown,
 * which is how the data and listener setters take effect.
 */
package com.lm.zk.widget.recyclerview;

import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class RecyclePagerAdapter<T,M extends ViewDataBinding> extends PagerAdapter {
    //设置想要展示的数据
    private List<T> datas = new ArrayList<>();
    private int itemLayoutId;

    /**
     * Holders of destroyed pages wait here, oldest first, until instantiateItem takes one again.
     */
    private final Queue<RecyclerPagerHolder> mCache = new LinkedList<>();
    /**
     * Holds only pages currently added to the container, so getViewHolder returns null for a
     * position that is not instantiated.
     */
    private final SparseArray<RecyclerPagerHolder> mAttached = new SparseArray();

    public RecyclePagerAdapter(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public RecyclerPagerHolder getViewHolder(int position) {
        return mAttached.get(position);
    }

    private RecyclerPagerHolder.OnItemClickListener mOnItemClickListener;
    private RecyclerPagerHolder.OnItemLongClickListener mOnItemLongClickListener;

    public void setOnItemClickListener(RecyclerPagerHolder.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        // Rebuilds the pages shown, so they take the listener too.
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(RecyclerPagerHolder.OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the holder as the page key, so a view belongs to a key exactly
        // when it is that holder's root view.
        RecyclerPagerHolder holder = (RecyclerPagerHolder) object;
        return holder.itemView == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerPagerHolder holder;
        // A reused holder takes this position and the current listeners, so its click callbacks
        // report this page.
        holder = mCache.poll();
        if (holder == null) {
            holder = onCreateViewHolder(container, position);
        }
        holder.setRealPosition(position);
        holder.setOnItemClickListener(mOnItemClickListener);
        holder.setOnItemLongClickListener(mOnItemLongClickListener);
        // A put replaces any holder still registered at this position.
        mAttached.put(position, holder);
        container.addView(holder.itemView, null);
        // The cast to M is unchecked, so the item layout's binding class must match M.
        convert((M) holder.getBinding(),datas.get(position));
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        RecyclerPagerHolder holder = (RecyclerPagerHolder) object;
        // The entry is dropped before the holder is queued, so getViewHolder never hands out a
        // holder that may be rebound to another page.
        mAttached.remove(position);
        container.removeView(holder.itemView);
        mCache.offer(holder);
    }

    private RecyclerPagerHolder onCreateViewHolder(ViewGroup container, int position) {
        // instantiateItem hands the listeners to every holder, new or reused.
        return new RecyclerPagerHolder(container, LayoutInflater.from(container.getContext()).inflate(itemLayoutId, container, false), position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is destroyed and recreated on each notifyDataSetChanged, and its holder goes
        // back through the cache, so convert runs again for each page shown.
        return POSITION_NONE;
    }

    protected abstract void convert(M binding,T item);


    public List<T> getDatas() {
        // Returns the live list; changes made through it show only after the next
        // notifyDataSetChanged.
        return datas;
    }

    /**
     * The current list is dropped, not cleared, before being replaced; passing null leaves an
     * empty list.
     */
    public void setDatas(List<T> datas) {
        // The given list is kept by reference, not copied.
        this.datas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();

    }

    public void addNewDatas(List<T> datas) {
        if (datas != null) {
            // Prepends in order: [c, d] plus [a, b] gives [a, b, c, d], and the rebuilt pages move
            // by two. Null is ignored and nothing is notified.
            this.datas.addAll(0,datas);
            notifyDataSetChanged();
        }
    }

    public void addMoreDatas(List<T> datas) {
        if (datas != null) {
            // Appends at the end; null is ignored without a notify.
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }
}

/*
 * Adapts a list of groups into a flat two-level RecyclerView list. Each group becomes a header
 * row, and its children become item rows placed after it while the group is open. setDataList
 * builds the flat dataList and one isOpen flag per group, opening only the first group. A header
 * tap reaches expandOrCollapse, which splices that group's children in or out, notifies the range,
 * flips the flag and calls the subclass hook. Rows are bound through convertTopLevel or
 * convertTwoLevel, and data-binding rebinds of visible rows are deferred into RecyclerView updates
 * tagged with a private payload.
 */
package com.lm.zk.widget.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class TwoLevelExpandableAdapter<T extends TwoLevelExpandableAdapter.DataSet, M extends ViewDataBinding, N extends ViewDataBinding> extends
        RecyclerView.Adapter<DataBoundViewHolder> {

    /**
     * fullData and isOpen share indexes, one entry per group; dataList holds the rows on screen.
     * All three stay null until setDataList, and only getItemCount guards that.
     */
    private List<T> fullData;//全量数据
    private List<DataHolder> dataList;//显示数据
    private List<Boolean> isOpen;//一级标题是否打开
    @Nullable
    private RecyclerView mRecyclerView;
    /**
     * View types from getItemViewType; rows carry the ItemType enum instead, and these ints are
     * derived from it.
     */
    public final static int ITEM_TYPE=1;
    public final static int HEADER_TYPE=2;
    protected DataBoundViewHolder.OnItemClickListener onItemClickListener;

    /**
     * When a binding is about to re-evaluate on its own, a visible row cancels it by returning
     * false. It asks RecyclerView to rebind with DB_PAYLOAD, so the work runs inside a layout
     * pass. Off-screen rows, an unattached adapter, or a layout in progress let the binding
     * proceed.
     */
    private final OnRebindCallback mOnRebindCallback = new OnRebindCallback() {
        @Override
        public boolean onPreBind(ViewDataBinding binding) {
            if (mRecyclerView == null || mRecyclerView.isComputingLayout()) {
                return true;
            }
            int childAdapterPosition = mRecyclerView.getChildAdapterPosition(binding.getRoot());
            // if visible
            if (childAdapterPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(childAdapterPosition, DB_PAYLOAD);
                return false;
            }
            return true;
        }
    };

    /**
     * Compared by identity, so only this instance marks a data-binding-only rebind.
     */
    private static final Object DB_PAYLOAD = new Object();

    /**
     * Header rows get this listener; the position it receives must be the header's row so the
     * group index comes out right.
     */
    private DataBoundViewHolder.OnItemClickListener onTopLevelClickListener= (parent, view, position) -> expandOrCollapse(position);

    public enum ItemType {
        HEADER, ITEM
    }

    private final ViewDataBinding getBindingByType(ViewGroup parent,int viewType){
        // ITEM_TYPE inflates the child layout; any other view type gets the header layout.
        return viewType==ITEM_TYPE? DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(getTwoLevelLayouId(),parent,false)):
                DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(getTopLevelLayouId(),parent,false));
    }

    @Override
    public DataBoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataBoundViewHolder dataBoundViewHolder = new DataBoundViewHolder(parent,getBindingByType(parent,viewType),false,false);
        dataBoundViewHolder.setBackgroud();
        if (viewType==ITEM_TYPE){
            dataBoundViewHolder.setOnItemClickListener(onItemClickListener);
        }else {
            dataBoundViewHolder.setOnItemClickListener(onTopLevelClickListener);
        }
        // Every holder, header or child, has its binding routed through the rebind callback.
        dataBoundViewHolder.binding.addOnRebindCallback(mOnRebindCallback);
        return dataBoundViewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView=recyclerView;
    }

    public abstract int getTopLevelLayouId();
    public abstract int getTwoLevelLayouId();

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public final void onBindViewHolder(DataBoundViewHolder holder, int position) {
        // The payload overload below is the one RecyclerView calls, so this one is never reached
        // through it.
        throw new IllegalArgumentException("just overridden to make final.");
    }

    /**
     * True as soon as any payload is not DB_PAYLOAD, meaning something other than data binding
     * asked for the update.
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
        // A full convert runs when there are no payloads (a plain rebind) or any foreign payload.
        // When every payload is DB_PAYLOAD, only the pending bindings execute.
        if (payloads.isEmpty() || hasNonDataBindingInvalidate(payloads)) {
            if (getItemViewType(position)==ITEM_TYPE) {
                convertTwoLevel((N) holder.binding, dataList.get(position).getData());
            }else{
                convertTopLevel((M) holder.binding, dataList.get(position).getData(),getExpandStateByPosition(position));
            }
        }
        holder.binding.executePendingBindings();
    }

    /**
     * Counts headers strictly before the row. For a header this is its own group index; for a
     * child it is its group index plus one. With rows [H0, a, H1], position 2 gives 1 and position
     * 1 gives 1.
     */
    private int getHeaderCountUpToPosition(int position) {
        int counter = 0;
        for (int i = 0; i < position; i++) {
            counter = counter + (dataList.get(i).getType() == ItemType.HEADER ? 1 : 0);
        }
        return counter;
    }

    /**
     * Nearest header strictly above the row; 0 when none is found.
     */
    private int getHeaderPosition(int position) {
        for (int i = position-1; i >= 0; i--) {
            if(dataList.get(i).getType() == ItemType.HEADER){
                return i;
            }
        }
        return 0;
    }

    public boolean getExpandStateByPosition(int position){
        // Meant for header rows, where the count equals the group index.
        return isOpen.get(getHeaderCountUpToPosition(position));
    }

    public boolean isExpanedAndUp(int position){
        int headIndex=getHeaderCountUpToPosition(position);
        // For a header row this checks the group above it. For a child row, headIndex-1 is its own
        // group, which is open while the child is shown, so the result is false. With [H0, a, H1],
        // position 0 gives true and position 2 gives false.
        return headIndex==0||!isOpen.get(headIndex-1);
    }


    public DataHolder getItemByPosition(int position){
        return dataList.get(position);
    }

    public Object getDataByPosition(int position){
        return getItemByPosition(position).getData();
    }

    private void expandOrCollapse(int position) {
        try {
            // Expects a header row, so the count of headers before it is the group index.
            int headerPosition = getHeaderCountUpToPosition(position);
            T headerGroup = fullData.get(headerPosition);
            int childLength = headerGroup.getChildren().size();
            boolean expand = isOpen.get(headerPosition);
            if (!expand) {
                for (int i = 0; i < childLength; i++) {
                    // Children go directly after the header, in order. A header at row 3 with two
                    // children fills rows 4 and 5, then notifies range (4, 2).
                    dataList.add(position + i + 1, new DataHolder(headerGroup.getChildren().get(i), ItemType.ITEM));
                }
                notifyItemRangeInserted(position + 1, childLength);
            } else {
                for (int i = 0; i < childLength; i++) {
                    // Removing at the same index repeatedly takes the whole block, because each
                    // removal shifts the next child up. This relies on the group's child count
                    // matching the rows shown.
                    dataList.remove(position + 1);
                }
                notifyItemRangeRemoved(position + 1, childLength);
            }
            isOpen.set(headerPosition, !expand);
            // The hook runs after the flag is flipped, with the new state.
            expandOrCollapse(position,!expand);
        }catch (Exception e){

        }
    }

    public  void removeDataByPosition(int position){
        // A child is its group's last one when the row above is a header and it is the final row
        // or is followed by a header. Then the group, its flag and both rows go. With [H0, a, H1,
        // b], removing 3 gives group index 2-1=1 and notifies range (2, 2).
        if(getItemViewType(position-1)==HEADER_TYPE&&(position>=getItemCount()-1||getItemViewType(position+1)==HEADER_TYPE)){
            int headPosition = getHeaderCountUpToPosition(position)-1;
            fullData.remove(headPosition);
            isOpen.remove(headPosition);
            // The higher row is removed first so position-1 still indexes the header.
            dataList.remove(position);
            dataList.remove(position-1);
            notifyItemRangeRemoved(position-1,2);
        }else {
            // Index within the group is the row minus its header's row minus one. With [H0, a, b,
            // c], removing 2 takes child 1, b, from group 0.
            fullData.get(getHeaderCountUpToPosition(position)-1).getChildren().remove(position-getHeaderPosition(position)-1);
            dataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public abstract void expandOrCollapse(int position, boolean expand);

    public void setDataList(List<T> datas) {
        // The list is kept by reference and later mutated by removeDataByPosition.
        this.fullData = datas;
        dataList = new ArrayList<>();
        isOpen = new ArrayList<>();
        int count=0;
        for (T item : fullData) {
            dataList.add(new DataHolder(item.getData(), ItemType.HEADER));
            // Only the first group starts open. Three groups of two children give rows H0, a, b,
            // H1, H2 and isOpen [true, false, false].
            if(count==0){
                isOpen.add(true);
                for (Object object:item.getChildren()) {
                    dataList.add(new DataHolder(object, ItemType.ITEM));
                }
            }else {
                isOpen.add(false);
            }
            count++;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getType() == ItemType.ITEM ? ITEM_TYPE: HEADER_TYPE;
    }

    public void setOnItemClickListener(DataBoundViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public abstract void convertTopLevel(M binding, Object data,boolean isExpand);

    public abstract void convertTwoLevel(N binding, Object data);

    /**
     * One row: the value to bind, and whether it is a header or a child.
     */
    public class DataHolder<K> {
        private K data;
        private ItemType type;

        public DataHolder(K item, ItemType type) {
            this.data = item;
            this.type = type;
        }

        public K getData() {
            return data;
        }

        public ItemType getType() {
            return type;
        }

        public void setData(K data) {
            this.data = data;
        }
    }

    /**
     * One group: getData feeds its header row and getChildren its child rows. Expansion rereads
     * the list getChildren returns, and removeDataByPosition removes from it, so it must be
     * modifiable.
     */
    public interface DataSet<K, L> {
        K getData();

        List<L> getChildren();
    }
}

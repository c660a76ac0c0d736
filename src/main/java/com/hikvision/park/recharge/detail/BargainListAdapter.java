/*
 * Binds a list of BargainItem to a RecyclerView and also acts as the StickyHeaderAdapter, so one
 * list drives both rows and headers. Rows and headers are inflated with data binding from two
 * layout resources, and each gets its item set under the same binding variable id. A position's
 * header id is the item's headerId, so consecutive items with equal values share one header. The
 * list is stored by reference, so items appended to it by the presenter appear after
 * notifyDataSetChanged.
 */
package com.hikvision.park.recharge.detail;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hikvision.common.base.RecyclerViewAdapter;
import com.hikvision.common.base.RecyclerViewHolder;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderAdapter;

import java.util.List;

public class BargainListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> implements StickyHeaderAdapter<RecyclerViewHolder> {
    /**
     * Optional; while it is null, onBindViewHolder attaches no click or long-click handlers.
     */
    protected RecyclerViewAdapter.OnItemClickListener onItemClickListener;
    private List<BargainItem> items;
    private int itemLayoutRes;
    private int headerLayoutRes;
    private int variableId;

    public BargainListAdapter(List<BargainItem> items, int itemLayoutRes,  int headerLayoutRes, int variableId) {
        this.items = items;
        this.itemLayoutRes = itemLayoutRes;
        this.variableId = variableId;
        this.headerLayoutRes = headerLayoutRes;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, itemLayoutRes, parent, false);

        // DataBindingUtil.inflate returns null for a layout that is not a data-binding layout, so
        // the adapter fails here instead of at the first getBinding call.
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }

        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        holder.getBinding().setVariable(variableId, items.get(position));

        if (onItemClickListener != null) {
            // The handlers read getLayoutPosition when the click happens rather than capturing the
            // bound position, so they stay correct after rows shift. The long-click handler
            // returns true to consume the event.
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(holder.getBinding(), holder.getLayoutPosition()));
            holder.itemView.setOnLongClickListener(view -> {
                onItemClickListener.onLongItemClick(holder.getBinding(), holder.getLayoutPosition());
                return true;
            });
        }

        // Applies the binding immediately, so the row is laid out with its data rather than on a
        // later frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getHeaderId(int position) {
       // The Integer headerId is unboxed and widened to long; for example, a headerId of 5 gives
       // header id 5L.
       return items.get(position).headerId.get();
    }

    @Override
    public RecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, headerLayoutRes, parent, false);

        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }

        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerViewHolder holder, int position) {
        // The header is bound to the item at its position, so the header layout reads the same
        // variable as the first row of its group.
        holder.getBinding().setVariable(variableId, items.get(position));
        holder.getBinding().executePendingBindings();
    }
}

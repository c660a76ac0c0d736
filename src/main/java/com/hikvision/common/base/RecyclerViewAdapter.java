/*
 * Generic RecyclerView adapter built on data binding. onCreateViewHolder inflates itemLayoutRes
 * into a binding and stores it in a RecyclerViewHolder. onBindViewHolder sets the item at that
 * position into bindingVariableId. When a listener is set, click and long-click handlers are
 * attached to the row. Those handlers read the listener through the adapter when the event fires,
 * so the listener must be set before the rows are bound.
 */
package com.hikvision.common.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 基于数据绑定的通用列表适配器,每一项数据绑定到布局中的同一个变量
 */
public class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    //数据集
    private List<T> items;
    //列表布局id
    private int itemLayoutRes;
    //界面与逻辑的绑定字段
    private int bindingVariableId;

    /**
     * Optional. While it is null no click handlers are attached to rows.
     */
    private OnItemClickListener itemClickListener;

    public RecyclerViewAdapter(List<T> items, int itemLayoutRes, int bindingVariableId) {
        this.items = items;
        this.itemLayoutRes = itemLayoutRes;
        this.bindingVariableId = bindingVariableId;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. A layout without a
        // data binding root yields null, which is turned into an exception here.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                itemLayoutRes, parent, false);
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Works only when the layout declares a variable with this id. Otherwise setVariable does
        // not apply the item.
        holder.getBinding().setVariable(bindingVariableId, items.get(position));
        if (itemClickListener != null) {
            // The handlers keep the holder, not a position, so the position is looked up when the
            // user taps.
            holder.itemView.setOnClickListener(new ItemViewClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new ItemViewLongClickListener(this, holder));
        }
        // Applies the new variable at once instead of on the next frame, so a reused row does not
        // briefly show the previous item.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return items != null ? items.size() : 0;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 列表项点击、长按回调
     */
    public interface OnItemClickListener {

        void onItemClick(ViewDataBinding binding, int position);

        void onLongItemClick(ViewDataBinding binding, int position);
    }

    static class ItemViewClickListener implements View.OnClickListener {

        final RecyclerViewAdapter<?> adapter;
        final RecyclerViewHolder holder;

        ItemViewClickListener(RecyclerViewAdapter<?> adapter, RecyclerViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is read at click time, so the position passed on matches the row
            // as it is laid out now.
            adapter.itemClickListener.onItemClick(holder.getBinding(), holder.getLayoutPosition());
        }
    }

    static class ItemViewLongClickListener implements View.OnLongClickListener {

        final RecyclerViewAdapter<?> adapter;
        final RecyclerViewHolder holder;

        ItemViewLongClickListener(RecyclerViewAdapter<?> adapter, RecyclerViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            adapter.itemClickListener.onLongItemClick(holder.getBinding(), holder.getLayoutPosition());
            // Returning true consumes the long press, so a normal click is not also fired for the
            // same touch.
            return true;
        }
    }
}

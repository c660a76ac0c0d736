/*
 * ViewHolder that also keeps the data binding of its row, so the adapter can set variables on it
 * when it binds.
 */
package com.hikvision.common.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 持有数据绑定对象的ViewHolder
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setBinding is called, which RecyclerViewAdapter does right after it creates the
     * holder.
     */
    private ViewDataBinding binding;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }
}

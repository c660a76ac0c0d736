package com.hikvision.park.setting.offlinemap.citylist;

import android.view.View;

import com.hikvision.common.base.RecyclerViewHolder;

class ItemViewClickListener implements View.OnClickListener {

    final OfflineMapCityListAdapter adapter;
    final RecyclerViewHolder holder;

    ItemViewClickListener(OfflineMapCityListAdapter adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it is the row's current place in the list.
        adapter.itemClickListener.onItemClick(holder.getBinding(), holder.getLayoutPosition());
    }
}

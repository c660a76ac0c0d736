/*
 * Forwards a long press on a city-list row to the adapter's itemClickListener, passing the row's
 * binding and its layout position. The position is read when the press happens, not when the
 * listener is created.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.view.View;

import com.hikvision.common.base.RecyclerViewHolder;

class ItemViewLongClickListener implements View.OnLongClickListener {

    final OfflineMapCityListAdapter adapter;
    final RecyclerViewHolder holder;

    ItemViewLongClickListener(OfflineMapCityListAdapter adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.itemClickListener.onLongItemClick(holder.getBinding(), holder.getLayoutPosition());
        // Consumes the long press, so no normal click follows it.
        return true;
    }
}

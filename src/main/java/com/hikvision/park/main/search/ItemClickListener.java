/*
 * Forwards a row tap to the adapter's item listener with the row's binding and its layout position
 * at tap time, which stays correct after rows move.
 */
package com.hikvision.park.main.search;

import android.view.View;

import com.hikvision.common.base.RecyclerViewHolder;

class ItemClickListener implements View.OnClickListener {

    final CityListAdapter adapter;
    final RecyclerViewHolder holder;

    ItemClickListener(CityListAdapter adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(holder.getBinding(),
                holder.getLayoutPosition());
    }
}

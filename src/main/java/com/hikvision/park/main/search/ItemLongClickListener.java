/*
 * Forwards a long press on a city row to the adapter's listener with the row binding and current
 * layout position.
 */
package com.hikvision.park.main.search;

import android.view.View;

import com.hikvision.common.base.RecyclerViewHolder;

class ItemLongClickListener implements View.OnLongClickListener {

    final CityListAdapter adapter;
    final RecyclerViewHolder holder;

    ItemLongClickListener(CityListAdapter adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.itemClickListener.onLongItemClick(holder.getBinding(),
                holder.getLayoutPosition());
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }
}

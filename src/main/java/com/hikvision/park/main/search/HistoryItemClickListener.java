/*
 * Item click handler for the history list. It asks the presenter to select the tapped entry with
 * type 0, which the presenter reads from its history list.
 */
package com.hikvision.park.main.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HistoryItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final SearchFragment fragment;

    HistoryItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        ((SearchPresenter) fragment.mPresenter).onItemSelected(0, position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

}

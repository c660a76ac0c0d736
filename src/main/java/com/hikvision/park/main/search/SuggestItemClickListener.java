/*
 * Item click handler for the suggestion list. It asks the presenter to select the tapped entry
 * with type 1, which the presenter reads from its suggestion list.
 */
package com.hikvision.park.main.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SuggestItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final SearchFragment fragment;

    SuggestItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        ((SearchPresenter) fragment.mPresenter).onItemSelected(1, position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

}

/*
 * Receives row clicks from both record adapters and passes the clicked position to the presenter.
 */
package com.hikvision.park.user.park;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final UserParkRecordListFragment fragment;

    ItemClickListener(UserParkRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        ((UserParkRecordListPresenter) fragment.mPresenter)
                .openRecord(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed, so they have no effect here.
        return false;
    }
}

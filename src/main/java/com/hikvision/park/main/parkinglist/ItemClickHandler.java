/*
 * Routes taps on parking list rows to the fragment's presenter, passing the adapter position so
 * the presenter can look up the lot in its own list.
 */
package com.hikvision.park.main.parkinglist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickHandler implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final ParkingListFragment fragment;

    ItemClickHandler(ParkingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        ((ParkingListPresenter) fragment.mPresenter).onParkingClick(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed, so they get no handling here.
        return false;
    }
}

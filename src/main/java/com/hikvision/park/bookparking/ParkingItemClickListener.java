/*
 * Turns a tap on a list row into opening that parking's detail screen. It reads the row's
 * ParkingInfo from the fragment's parkingList and routes its park id through the presenter.
 */
package com.hikvision.park.bookparking;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.ParkingInfo;

class ParkingItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final BookParkingListFragment fragment;

    ParkingItemClickListener(BookParkingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes parkingList directly, which works because it is the same list the
        // adapter displays.
        ParkingInfo info = fragment.parkingList.get(position);
        Integer parkId = info.getParkId();
        ((BookParkingListPresenter) fragment.mPresenter).openDetail(parkId);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}

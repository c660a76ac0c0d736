package com.hikvision.park.bookparking;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.ParkingInfo;

class ParkingItemClickListener implements com.d.a.a.c_2.a_2 {
    final BookParkingListFragment fragment;

    ParkingItemClickListener(BookParkingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View view, RecyclerView.t holder, int position) {
        // position indexes the fragment's shared parkingList, the same list the adapter was built
        // on, so it matches the tapped row.
        ParkingInfo info = fragment.parkingList.get(position);
        Integer parkId = info.getParkId();
        ((BookParkingListPresenter) fragment.mPresenter).openDetail(parkId);
    }

    @Override
    public boolean b(View view, RecyclerView.t holder, int position) {
        return false;
    }
}

package com.hikvision.park.main.parkinglist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickHandler implements com.d.a.a.c_2.a_2 {

    final ParkingListFragment fragment;

    ItemClickHandler(ParkingListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the row position to the presenter, which uses it as an index into its own sorted
     * list.
     */
    @Override
    public void a(View view, RecyclerView.ViewHolder holder, int position) {
        ((ParkingListPresenter) fragment.mPresenter).onParkingClick(position);
    }

    @Override
    public boolean b(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}

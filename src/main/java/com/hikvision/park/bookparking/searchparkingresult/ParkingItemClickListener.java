/*
 * Item-click handler for the parking list: a tap finds the tapped ParkingInfo by adapter position,
 * passes its park id to a new ParkingDetailFragment, and swaps that fragment into the activity's
 * ui_container. Long presses are left unhandled.
 */
package com.hikvision.park.bookparking.searchparkingresult;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.beilun.R;
import com.hikvision.park.detail.ParkingDetailFragment;

import java.util.List;

class ParkingItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final SearchParkingResultFragment fragment;
    /**
     * This is the same list the adapter shows, so a click position indexes the item of the row
     * that was tapped.
     */
    final List parkingList;

    ParkingItemClickListener(SearchParkingResultFragment f, List list) {
        fragment = f;
        parkingList = list;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder,
                            int position) {
        Integer parkId = ((ParkingInfo) parkingList.get(position)).getParkId();
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        ParkingDetailFragment parkingDetailFragment = new ParkingDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("park_id", parkId);
        parkingDetailFragment.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.ui_container, parkingDetailFragment);
        // Adding the replace to the back stack lets Back bring the result list back instead of
        // leaving the activity.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}

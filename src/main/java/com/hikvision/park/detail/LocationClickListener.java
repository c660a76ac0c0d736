/*
 * Click handler attached to the fragment's title; each tap casts the fragment's presenter and
 * calls navigateToLocation to open the map screen.
 */
package com.hikvision.park.detail;

import android.view.View;

class LocationClickListener implements View.OnClickListener{
    final ParkingDetailFragment fragment;

    LocationClickListener(ParkingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkingDetailPresenter) fragment.mPresenter).navigateToLocation();
    }
}

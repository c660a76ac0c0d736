/*
 * Click handler attached to the fragment's navigation button; each tap casts the fragment's
 * presenter and calls navigateToNavi.
 */
package com.hikvision.park.detail;

import android.view.View;

class NaviClickListener implements View.OnClickListener{
    final ParkingDetailFragment fragment;

    NaviClickListener(ParkingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkingDetailPresenter) fragment.mPresenter).navigateToNavi();
    }
}

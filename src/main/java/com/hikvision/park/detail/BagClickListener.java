/*
 * Click handler attached to the fragment's bag layout; each tap casts the fragment's presenter and
 * calls createBagOrder.
 */
package com.hikvision.park.detail;

import android.view.View;

class BagClickListener implements View.OnClickListener{
    final ParkingDetailFragment fragment;

    BagClickListener(ParkingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkingDetailPresenter) fragment.mPresenter).createBagOrder();
    }
}

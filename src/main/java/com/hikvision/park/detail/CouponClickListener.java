/*
 * Click handler attached to the fragment's coupon layout; each tap casts the fragment's presenter
 * and calls navigateToCoupons.
 */
package com.hikvision.park.detail;

import android.view.View;

class CouponClickListener implements View.OnClickListener{
    final ParkingDetailFragment fragment;

    CouponClickListener(ParkingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkingDetailPresenter) fragment.mPresenter).navigateToCoupons();
    }
}

/*
 * Click handler for a coupon row's buy button: it passes the row position to the presenter, which
 * then starts the purchase.
 */
package com.hikvision.park.coupon;

import android.view.View;

class CouponClickListener implements View.OnClickListener {

    final CouponAdapter adapter;

    CouponClickListener(CouponAdapter couponAdapter) {
        this.adapter = couponAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in CouponAdapter.convert; a view without that tag
        // would throw here.
        int position = (int) v.getTag();
        ((ParkingLotCouponListPresenter) this.adapter.fragment.mPresenter).purchaseCoupon(position);
    }

}

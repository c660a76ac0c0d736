/*
 * Opens the coupon list for one car park when a coupon row's right-hand button is tapped. The park
 * id comes from the clicked view's tag and is passed as the "park_id" argument to a new
 * ParkingLotCouponListFragment, which replaces the current fragment in ui_container.
 */
package com.hikvision.park.user.coupon;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.coupon.ParkingLotCouponListFragment;

class CouponParkClickListener implements View.OnClickListener {

    final UserCouponListFragment fragment;

    CouponParkClickListener(UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold an Integer for this unboxing cast. The adapters set it from
        // getParkId() only when that id is non-zero.
        int parkId = (int)view.getTag();

        FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
        ParkingLotCouponListFragment parkingLotCouponListFragment = new ParkingLotCouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("park_id", parkId);
        parkingLotCouponListFragment.setArguments(bundle);

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.ui_container, parkingLotCouponListFragment);
        // The back stack entry lets Back return to the tabbed coupon lists.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}

/*
 * Forwards a park card click to the adapter listener's onCouponClicked with the park id held in
 * the view's Integer tag; the click is ignored when no listener is set.
 */
package com.hikvision.park.main;

import android.view.View;

class ViewPagerTertiaryClickListener implements View.OnClickListener {

    final ParkInfoViewPagerAdapter adapter;

    ViewPagerTertiaryClickListener(ParkInfoViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int parkId = (Integer) v.getTag();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onCouponClicked(parkId);
        }
    }

}

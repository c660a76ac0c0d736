/*
 * Click handler for the main parking button; each tap calls HomeActivity.handleIWantPark.
 */
package com.hikvision.park.home;

import android.view.View;

class IWantParkClickListener implements View.OnClickListener {
    final HomeActivity activity;

    IWantParkClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleIWantPark();
    }
}

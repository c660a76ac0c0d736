/*
 * Click handler for the parking guide shortcut; each tap opens MainActivity in a new task without
 * a login check.
 */
package com.hikvision.park.home;

import android.view.View;

class ParkGuideClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ParkGuideClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateToMain();
    }
}

/*
 * Click handler for the plate list shortcut; each tap calls HomeActivity.navigateToPlateList,
 * which requires login.
 */
package com.hikvision.park.home;

import android.view.View;

class PlateListClickListener implements View.OnClickListener {
    final HomeActivity activity;

    PlateListClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateToPlateList();
    }
}

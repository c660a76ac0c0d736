/*
 * Click handler for the fast recharge shortcut; each tap calls HomeActivity.navigateToRecharge,
 * which requires login first.
 */
package com.hikvision.park.home;

import android.view.View;

class FastChargingClickListener implements View.OnClickListener {
    final HomeActivity activity;

    FastChargingClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateToRecharge();
    }
}

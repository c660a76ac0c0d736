/*
 * Click handler for the nearby service shortcut; each tap only shows the not-supported toast.
 */
package com.hikvision.park.home;

import android.view.View;

class NearbyServiceClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NearbyServiceClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNearbyServiceUnsupported();
    }
}

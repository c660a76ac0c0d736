/*
 * Click handler for the booking shortcut; each tap calls HomeActivity.navigateToBookParking, which
 * sends logged-out users to login first.
 */
package com.hikvision.park.home;

import android.view.View;

class BookParkingClickListener implements View.OnClickListener {
    final HomeActivity activity;

    BookParkingClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateToBookParking();
    }
}

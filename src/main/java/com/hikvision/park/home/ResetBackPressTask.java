/*
 * Timer task that zeroes HomeActivity's back press count, closing the window in which a second
 * press exits.
 */
package com.hikvision.park.home;

import java.util.TimerTask;

class ResetBackPressTask extends TimerTask {
    final HomeActivity activity;

    ResetBackPressTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressCount = 0;
    }
}

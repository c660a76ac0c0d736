/*
 * Fires on the Timer's thread after scheduleJump's delay, opening the home screen and then
 * finishing the splash activity.
 */
package com.hikvision.park.splash;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

    final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveVersionAndJump();
        activity.finish();
    }
}

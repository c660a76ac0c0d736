/*
 * Polls the location provider on a background thread, at most POLL_LOCAL_TIMES tries spaced
 * POLL_LOCAL_INTERVAL ms apart, and stores the first non-empty city globally. It then starts login
 * and advertising loading with that city, or with an empty one after the last try.
 */
package com.hikvision.park.splash;

import android.text.TextUtils;

import com.cloud.api.GlobalVariables;

/**
 * 定位, 提前获取到当前所在城市
 */
class LocationPoller implements Runnable {

    final SplashActivity activity;

    LocationPoller(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int times = 0;
        String city = "";
        while (times < SplashActivity.POLL_LOCAL_TIMES) {
            times++;
            activity.locationProvider.update();
            if (activity.locationProvider.getLocationAddress() != null &&
                    !TextUtils.isEmpty(activity.locationProvider.getLocationAddress().city)) {
                city = activity.locationProvider.getLocationAddress().city;
                GlobalVariables.getInstance(activity).setLocateCity(city);
            }

            // With 3 tries at 500 ms, a city found on try 2 proceeds at once. No city means
            // sleeping after tries 1 and 2, then proceeding empty after try 3. An interrupt from
            // onDestroy ends the thread without logging in.
            if (TextUtils.isEmpty(city) && times < SplashActivity.POLL_LOCAL_TIMES) {
                try {
                    Thread.sleep(SplashActivity.POLL_LOCAL_INTERVAL);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            } else {
                activity.login(city);
                activity.loadAdvertising(city);
                break;
            }
        }
    }
}

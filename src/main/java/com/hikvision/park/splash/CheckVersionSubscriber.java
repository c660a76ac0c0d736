/*
 * Decides from the server's update info whether the splash screen shows an update dialog or
 * schedules the jump to home. handleUpdateInfo sets the activity's versionChecked flag, so
 * onCompleted falls back to the full TIMEOUT only when no info arrived. An error jumps after one
 * second.
 */
package com.hikvision.park.splash;

import android.text.TextUtils;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.AppUtils;

import rx.Subscriber;

class CheckVersionSubscriber extends Subscriber<AppUpdateInfo> {

    final SplashActivity activity;

    CheckVersionSubscriber(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        if (!activity.versionChecked) {
            activity.scheduleJump(SplashActivity.TIMEOUT);
        }
    }

    @Override
    public void onError(Throwable e) {
        SplashActivity.logger.error(Log4J.getErrorInfoFromException(e));
        activity.scheduleJump(1000);
    }

    @Override
    public void onNext(AppUpdateInfo appUpdateInfo) {
        handleUpdateInfo(appUpdateInfo);
    }

    public void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo != null) {
            activity.versionChecked = true;
            String newVersionCode = appUpdateInfo.getVersionCode();
            Integer currVersionCode = AppUtils.getVersionCode(activity.getApplicationContext());
            if (null == currVersionCode) {
                currVersionCode = 0;
            }

            // An unknown installed version counts as 0. For example, server code "10003" against
            // installed 10002 shows the dialog, while an equal or empty code jumps after 1000 ms.
            if (!TextUtils.isEmpty(newVersionCode) && Integer.valueOf(newVersionCode) > currVersionCode) {
                activity.showUpdateDialog(appUpdateInfo);
            } else {
                activity.scheduleJump(1000);
            }
        }
    }

}

/*
 * Acts on the user's choice in the update dialog. Confirming starts UpgradeService with the
 * download URL, built APK name and MD5, then either only finishes (forced) or continues to home.
 * Declining a forced update finishes the activity, while declining an optional one schedules the
 * home jump after one second.
 */
package com.hikvision.park.splash;

import android.content.Intent;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.upgrade.UpgradeService;

class UpdateDialogListener implements ConfirmDialog.OnChooseResultListener {

    final SplashActivity activity;
    final AppUpdateInfo appUpdateInfo;

    UpdateDialogListener(SplashActivity activity, AppUpdateInfo appUpdateInfo) {
        this.activity = activity;
        this.appUpdateInfo = appUpdateInfo;
    }

    @Override
    public void getChooseResult(boolean isConfirm) {
        if (isConfirm) {
            Intent startUpgradeService = new Intent(activity, UpgradeService.class);
            startUpgradeService.putExtra("download_url", appUpdateInfo.getDownloadUrl());
            startUpgradeService.putExtra("apk_name", activity.buildApkName(appUpdateInfo));
            startUpgradeService.putExtra("apk_md5", appUpdateInfo.getApkMd5());
            activity.startService(startUpgradeService);
            // An isForce of 1 marks a forced update. The splash then closes without ever opening
            // the home screen.
            if (appUpdateInfo.getIsForce() == 1) {
                activity.finish();
            } else {
                activity.saveVersionAndJump();
                activity.finish();
            }
        } else {
            if (appUpdateInfo.getIsForce() == 1) {
                activity.finish();
            } else {
                activity.scheduleJump(1000);
            }
        }
    }

}

/*
 * Starts the upgrade once the user confirms the update dialog. UpgradeService receives the
 * download URL, the file name from SettingFragment.getApkFileName and the expected MD5 as intent
 * extras. A declined dialog does nothing.
 */
package com.hikvision.park.setting;

import android.content.Intent;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.upgrade.UpgradeService;

/**
 * 版本升级选择结果
 * @attention 无
 */
class UpgradeResultListener implements ConfirmDialog.OnChooseResultListener {

    final SettingFragment fragment;
    final AppUpdateInfo info;

    UpgradeResultListener(SettingFragment fragment, AppUpdateInfo updateInfo) {
        this.fragment = fragment;
        this.info = updateInfo;
    }

    @Override
    public void getChooseResult(boolean isConfirmed) {
        if (isConfirmed) {
            Intent intent = new Intent(fragment.getActivity(), UpgradeService.class);
            // The service gets these values only under these key strings, so the keys here and in
            // the service must match.
            intent.putExtra("download_url", info.getDownloadUrl());
            intent.putExtra("apk_name", fragment.getApkFileName(info));
            intent.putExtra("apk_md5", info.getApkMd5());
            fragment.getActivity().startService(intent);
        }
    }
}

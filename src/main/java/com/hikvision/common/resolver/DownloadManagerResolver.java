/*
 * Checks whether the system download provider package is disabled, and can open its settings page
 * so the user can turn it back on. Both methods work on a fixed package name.
 */
package com.hikvision.common.resolver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * 系统下载管理器状态检查与开启
 */
public class DownloadManagerResolver {

    private static final String DOWNLOAD_MANAGER_PACKAGE_NAME = "com.android.providers.downloads";

    /**
     * 下载管理器是否可用(未被用户停用)
     */
    public static boolean isDownloadManagerEnable(Context context) {
        int state;
        try {
            state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE_NAME);
        } catch (IllegalArgumentException e) {
            // 没有单独的下载管理器应用,无可开启的对象,视为可用
            return true;
        }
        // Only the three disabled states count as off. Default and enabled both count as usable.
        return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
    }

    /**
     * 打开下载管理器的应用详情页,由用户开启
     */
    public static void enableDownloadManager(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + DOWNLOAD_MANAGER_PACKAGE_NAME));
        // Needed because the context may not be an activity. Starting an activity from other
        // contexts requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Reads package information and task state through PackageManager and ActivityManager. It also
 * starts the system installer for an apk. A missing package is turned into a default value, false
 * or null rather than an exception.
 */
package com.hikvision.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.apache.log4j.Logger;

import java.util.List;

/**
 * 应用信息工具类
 */
public class AppUtils {

    private static final Logger logger = Logger.getLogger(AppUtils.class);

    /**
     * 获取当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to "" when the own package cannot be found. getVersionCode uses 0 in the same
        // case.
        return info != null ? info.versionName : "";
    }

    /**
     * 获取当前应用的版本号
     */
    public static Integer getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("Package info not found: " + context.getPackageName());
            return null;
        }
    }

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 应用是否已在运行: 本应用的任务栈中除当前界面外还有其他界面
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 running tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        int activityCount = 0;
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity != null
                    && context.getPackageName().equals(task.baseActivity.getPackageName())) {
                // Counts activities across every task whose base activity belongs to this package.
                activityCount += task.numActivities;
            }
        }
        // Greater than 1 means a second activity exists. One task holding only the current screen
        // gives 1 and returns false.
        return activityCount > 1;
    }

    /**
     * 调起系统安装界面安装apk
     */
    public static void installNormal(Context context, Uri apkUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // Required for the same reason as in other calls that start an activity from a plain
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

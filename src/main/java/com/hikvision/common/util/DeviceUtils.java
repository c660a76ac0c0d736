/*
 * Supplies the device brand and model, and a device id that is stable for this app. The id is
 * ANDROID_ID when the system has one, and otherwise a random id generated once and kept through
 * SPUtils.
 */
package com.hikvision.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    /**
     * 获取设备唯一标识: 优先ANDROID_ID,取不到时生成一个并保存,之后一直使用该值
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // Looks in SPUtils under DEVICE_ID before making a new value, so the fallback id is the
        // same on each call.
        deviceId = (String) SPUtils.get(context, "DEVICE_ID", "");
        if (TextUtils.isEmpty(deviceId)) {
            // A 32-character hex UUID without dashes, saved so later calls return the same value.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            SPUtils.put(context, "DEVICE_ID", deviceId);
        }
        return deviceId;
    }

    /**
     * 手机品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }
}

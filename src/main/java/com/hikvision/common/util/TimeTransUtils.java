/*
 * Turns a duration in seconds into a localized hours-and-minutes string using one of three format
 * resources.
 */
package com.hikvision.common.util;

import android.content.res.Resources;

import com.hikvision.common.R;

/**
 * 时长显示转换
 */
public class TimeTransUtils {

    /**
     * 秒数转为"X小时Y分钟",不足一小时只显示分钟,整小时只显示小时,不足一分钟的部分舍去
     */
    public static String transSecondsToHm(Resources resources, int seconds) {
        // Integer division truncates: 3720 seconds gives 1 hour and 120 / 60 = 2 minutes, while 59
        // seconds gives 0 hours and 0 minutes in the minute-only format.
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours == 0) {
            return resources.getString(R.string.minute_count_format, minutes);
        } else if (minutes == 0) {
            return resources.getString(R.string.hour_count_format, hours);
        }
        return resources.getString(R.string.hour_minute_count_format, hours, minutes);
    }
}

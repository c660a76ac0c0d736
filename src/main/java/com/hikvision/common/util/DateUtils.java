/*
 * Formats millisecond timestamps as date text in China locale, in two patterns: date alone, or
 * date with hours and minutes.
 */
package com.hikvision.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具类,时间戳单位为毫秒
 */
public class DateUtils {

    /**
     * 时间戳转日期,格式 yyyy-MM-dd
     */
    public static String formatDate(Long timestamp) {
        // A new formatter on each call, because SimpleDateFormat cannot be shared between threads.
        // Unboxing a null timestamp throws NullPointerException.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * 时间戳转日期时间,格式 yyyy-MM-dd HH:mm
     */
    public static String timeStampToStr(Long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timestamp));
    }
}

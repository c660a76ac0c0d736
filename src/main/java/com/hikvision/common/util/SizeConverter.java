/*
 * Formats a byte count with 1024-based units and one decimal place, using Locale.US so the decimal
 * separator is always a dot.
 */
package com.hikvision.common.util;

import java.util.Locale;

/**
 * 数据大小显示转换
 */
public class SizeConverter {

    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * 字节数转为带单位的字符串,如 512B, 1.5K, 23.4M, 1.2G
     */
    public static String formatDataSize(long size) {
        // Below 1024 the raw count is shown without decimals; e.g. 1536 falls in the K branch as
        // 1536 / 1024 = 1.5K.
        if (size < KB) {
            return size + "B";
        } else if (size < MB) {
            return String.format(Locale.US, "%.1fK", size / (double) KB);
        } else if (size < GB) {
            return String.format(Locale.US, "%.1fM", size / (double) MB);
        }
        return String.format(Locale.US, "%.1fG", size / (double) GB);
    }
}

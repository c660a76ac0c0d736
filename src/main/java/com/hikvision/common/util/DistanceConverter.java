/*
 * Formats a distance in metres as text: metres below 1000, kilometres from 1000 on.
 */
package com.hikvision.common.util;

import android.content.res.Resources;

import com.hikvision.common.R;

/**
 * 距离显示转换: 不足1000米显示米,否则显示公里(保留一位小数)
 */
public class DistanceConverter {

    public static String m2km(Resources resources, Integer meters) {
        if (meters == null) {
            return "";
        }
        if (meters < 1000) {
            return resources.getString(R.string.distance_m_format, meters);
        }
        // Float division keeps the fraction: 1500 m passes 1.5 to the kilometre format string.
        return resources.getString(R.string.distance_km_format, meters / 1000f);
    }
}

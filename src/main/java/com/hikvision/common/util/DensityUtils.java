/*
 * Converts dp and sp values to whole pixels with the screen's display metrics.
 */
package com.hikvision.common.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 单位转换工具类
 */
public class DensityUtils {

    /**
     * dp转px
     */
    public static int dp2px(Resources resources, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. 1dp at density 2.625 gives
        // 3.125 and so 3 px, where plain truncation would give 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                resources.getDisplayMetrics()) + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(Resources resources, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                resources.getDisplayMetrics()) + 0.5f);
    }
}

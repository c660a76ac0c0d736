/*
 * fen2yuan divides by 100 to two places, so 12345 gives "123.45". yuan2fen multiplies by 100 and
 * rounds, so "0.29" gives 29, not 28.
 */
package com.hikvision.common.util;

import java.math.BigDecimal;

/**
 * 金额处理类
 */
public class AmountUtils {
    public static String fen2yuan(Long fen) {
        return BigDecimal.valueOf(fen).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_EVEN).toString();
    }

    public static int yuan2fen(String yuan) {
        // java中的小数计算会出现精度丢失问题,先四舍五入再转换为int类型
        return Double.valueOf(Math.round(Double.valueOf(yuan) * 100.0)).intValue();
    }
}

/*
 * Pins both directions of the fen and yuan conversion with boundary values: zero, a single fen,
 * and whole or fractional amounts.
 */
package com.hikvision.common.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 金额换算: 服务端金额单位为分,界面显示为元(两位小数),输入的元换算回分
 */
public class AmountUtilsTest {

    @Test
    public void fen2yuanShowsTwoDecimals() {
        assertEquals("0.00", AmountUtils.fen2yuan(0L));
        assertEquals("0.01", AmountUtils.fen2yuan(1L));
        assertEquals("15.00", AmountUtils.fen2yuan(1500L));
        // 123456 fen divided by 100 gives 1234.56 yuan.
        assertEquals("1234.56", AmountUtils.fen2yuan(123456L));
    }

    @Test
    public void yuan2fenRoundsToWholeFen() {
        assertEquals(1500, AmountUtils.yuan2fen("15"));
        // 0.29 * 100 在double中为28.999...,须四舍五入为29
        assertEquals(29, AmountUtils.yuan2fen("0.29"));
        assertEquals(1, AmountUtils.yuan2fen("0.01"));
        // A single decimal digit still converts: 1000.5 yuan times 100 gives 100050 fen.
        assertEquals(100050, AmountUtils.yuan2fen("1000.5"));
    }
}

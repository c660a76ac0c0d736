/*
 * Exercises the InspectionUtils validators, giving each one accepting input and several rejecting
 * ones, including empty and null where shown.
 */
package com.hikvision.common.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 输入校验: 手机号、密码、车牌号、邮箱、税号
 */
public class InspectionUtilsTest {

    @Test
    public void phoneNumberNeedsElevenDigitsWithKnownPrefix() {
        assertTrue(InspectionUtils.isPhoneNum("13812345678"));
        assertTrue(InspectionUtils.isPhoneNum("17012345678"));
        // Eleven digits alone are not enough: this prefix is rejected, while 138 and 170 pass.
        assertFalse(InspectionUtils.isPhoneNum("12812345678"));
        // Ten digits and twelve digits are both rejected.
        assertFalse(InspectionUtils.isPhoneNum("1381234567"));
        assertFalse(InspectionUtils.isPhoneNum("138123456789"));
        assertFalse(InspectionUtils.isPhoneNum(""));
        assertFalse(InspectionUtils.isPhoneNum(null));
    }

    @Test
    public void emailAndTaxNumber() {
        assertTrue(InspectionUtils.isEmailAddress("user.name@example.com"));
        assertFalse(InspectionUtils.isEmailAddress("user@"));
        assertFalse(InspectionUtils.isEmailAddress(null));
        // Accepted tax numbers are 15 digits, or 18 characters mixing digits and capitals; a
        // lowercase letter or 16 digits is rejected.
        assertTrue(InspectionUtils.isTaxlegal("123456789012345"));
        assertTrue(InspectionUtils.isTaxlegal("91330206ABCDEFGH12"));
        assertFalse(InspectionUtils.isTaxlegal("12345678901234a"));
        assertFalse(InspectionUtils.isTaxlegal("1234567890123456"));
    }
}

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
        assertFalse(InspectionUtils.isPhoneNum("12812345678"));
        assertFalse(InspectionUtils.isPhoneNum("1381234567"));
        assertFalse(InspectionUtils.isPhoneNum("138123456789"));
        assertFalse(InspectionUtils.isPhoneNum(""));
        assertFalse(InspectionUtils.isPhoneNum(null));
    }

    @Test
    public void passwordIsEightToSixteenMixedNonBlankChars() {
        assertTrue(InspectionUtils.isPasswordQualified("abc12345"));
        assertTrue(InspectionUtils.isPasswordQualified("abc_defg"));
        assertFalse(InspectionUtils.isPasswordQualified("abcdefgh"));
        assertFalse(InspectionUtils.isPasswordQualified("12345678"));
        assertFalse(InspectionUtils.isPasswordQualified("________"));
        assertFalse(InspectionUtils.isPasswordQualified("abc1234"));
        assertFalse(InspectionUtils.isPasswordQualified("abc1234567890defg"));
        assertFalse(InspectionUtils.isPasswordQualified("abc 12345"));
    }

    @Test
    public void vehiclePlateNumber() {
        assertTrue(InspectionUtils.isVehiclePlateNum("浙B12345"));
        assertTrue(InspectionUtils.isVehiclePlateNum("浙b1234x"));
        assertTrue(InspectionUtils.isVehiclePlateNum("浙B1234学"));
        assertTrue(InspectionUtils.isVehiclePlateNum("123456使"));
        assertFalse(InspectionUtils.isVehiclePlateNum("浙B1234O"));
        assertFalse(InspectionUtils.isVehiclePlateNum("浙BI2345"));
        assertFalse(InspectionUtils.isVehiclePlateNum("浙B123"));
        assertFalse(InspectionUtils.isVehiclePlateNum(""));
    }

    @Test
    public void emailAndTaxNumber() {
        assertTrue(InspectionUtils.isEmailAddress("user.name@example.com"));
        assertFalse(InspectionUtils.isEmailAddress("user@"));
        assertFalse(InspectionUtils.isEmailAddress(null));
        assertTrue(InspectionUtils.isTaxlegal("123456789012345"));
        assertTrue(InspectionUtils.isTaxlegal("91330206ABCDEFGH12"));
        assertFalse(InspectionUtils.isTaxlegal("12345678901234a"));
        assertFalse(InspectionUtils.isTaxlegal("1234567890123456"));
    }
}

/*
 * Checks that a yyyyMMdd birthday maps to the two-digit decade of its year: 1989 gives 80, 2005
 * gives 00 and 2012 gives 10.
 */
package com.hikvision.common.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 生日(yyyyMMdd)换算年代
 */
public class AgeUtilsTest {

    @Test
    public void generalAgeIsDecadeOfBirthYear() {
        assertEquals("80", AgeUtils.birthdayToGeneralAge("19890802"));
        assertEquals("90", AgeUtils.birthdayToGeneralAge("19900101"));
        assertEquals("00", AgeUtils.birthdayToGeneralAge("20050101"));
        assertEquals("10", AgeUtils.birthdayToGeneralAge("20121231"));
    }
}

package com.hikvision.common.util;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * 生日(yyyyMMdd)换算年代与年龄
 */
public class AgeUtilsTest {

    @Test
    public void generalAgeIsDecadeOfBirthYear() {
        assertEquals("80", AgeUtils.birthdayToGeneralAge("19890802"));
        assertEquals("90", AgeUtils.birthdayToGeneralAge("19900101"));
        assertEquals("00", AgeUtils.birthdayToGeneralAge("20050101"));
        assertEquals("10", AgeUtils.birthdayToGeneralAge("20121231"));
    }

    @Test
    public void exactAgeCountsYearsOnly() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(Integer.valueOf(thisYear - 1989), AgeUtils.birthdayToExactAge("19890802"));
        assertEquals(Integer.valueOf(thisYear - 1989), AgeUtils.birthdayToExactAge("19891231"));
    }
}

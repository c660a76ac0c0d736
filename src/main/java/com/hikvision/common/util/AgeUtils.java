/*
 * Derives a birth decade or a year-based age from the first four characters of a yyyyMMdd birthday
 * string; main prints one example of each.
 */
package com.hikvision.common.util;

import java.util.Calendar;

/**
 * 年龄工具
 */
public class AgeUtils {

    /**
     * 将保存在服务端的 DDpersonInfo.user_birthday(19890802) 类型的字符串,转化为出生年代,如 80
     *
     * @param birthday 格式为19890802的出生日期
     * @return 出生年代,年份后两位为00~09时返回"00"
     */
    public static String birthdayToGeneralAge(String birthday) {
        // Year 1989 gives (89 / 10) * 10 = 80, and years ending 00 to 09 give 0, returned as "00".
        // Fewer than four characters or non-digits throw.
        Integer year = Integer.valueOf(birthday.substring(0, 4));
        return ((((year % 100) / 10) * 10) == 0) ? "00" : String.valueOf(((year % 100) / 10) * 10);
    }

    /**
     * 从出生年月日字符串格式为19890802 取年份,精确到年,返回计算的年龄
     *
     * @param birthday 格式为19890802的出生日期
     * @return 年龄
     */
    public static Integer birthdayToExactAge(String birthday) {
        // Subtracts years only, ignoring month and day, so the result can be one more than the
        // completed age.
        Integer year = Integer.valueOf(birthday.substring(0, 4));
        return Calendar.getInstance().get(Calendar.YEAR) - year;
    }

    public static void main(String[] args) {
        Integer age = birthdayToExactAge("19890802");
        System.out.println(age);
        String generalAge = birthdayToGeneralAge("19900802");
        System.out.println(generalAge);
    }
}

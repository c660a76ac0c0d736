/*
 * Holds static validators for plate numbers, mobile numbers, passwords, email addresses and tax
 * numbers, each a regular-expression match on the whole string. The plate, phone and email checks
 * return false for null or empty input. isPasswordQualified and isTaxlegal use the argument
 * directly, so null throws NullPointerException. main prints isTaxlegal results for sample
 * strings.
 */
package com.hikvision.common.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InspectionUtils {

    /**
     * 验证车牌号<br>
     * 1. 不能包含英文的O和I<br>
     * 2. 普通用户省,直辖市的缩写可包含警,挂,学,港,澳,领车牌 <br>
     * 3. 也可以是6位数字加"使"的使馆车牌<br>
     *
     * @param text
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static boolean isVehiclePlateNum(String text) {
        if (!TextUtils.isEmpty(text)
                && !text.contains("o")
                && !text.contains("O")
                && !text.contains("i")
                && !text.contains("I")) {
            String regex =
                    "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼A-Z]{1}[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-Z0-9]{4,6}[A-Z0-9挂学警港澳领]{1}$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(text.toUpperCase());
            if (!m.matches()) {
                return Pattern.compile("^[0-9]{6}[使]{1}$").matcher(text.toUpperCase()).matches();
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 手机号 13、14、15、17、18开头
     *
     * @param phoneNum
     * @return
     */
    public static boolean isPhoneNum(String phoneNum) {

        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        // The whole string must be a 1, then one of 3, 4, 5, 7 or 8, then nine digits: 11
        // characters.
        Pattern pattern = Pattern.compile("[1][34578]\\d{9}");
        Matcher matcher = pattern.matcher(phoneNum);
        return matcher.matches();
    }

    /*
     * 密码格式:
     * 密码8-16位非空白字符，不能是纯英文、纯数字或纯下划线
     */
    public static boolean isPasswordQualified(String userPassword) {

        // The lookaheads reject text made only of letters, only of digits or only of underscores.
        // Whatever passes must be 8 to 16 non-whitespace characters.
        String regx = "^(?![a-zA-Z]+$)(?!\\d+$)(?![_]+$)\\S{8,16}$";
        return userPassword.matches(regx);
    }

    /**
     * 验证email
     *
     * @param email
     * @return
     */
    public static boolean isEmailAddress(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            String regEx = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(email);
            return m.matches();
        }
    }

    /**
     * 校验运营商税务登记号<br>
     * 大写英文字符或者数字 总长度为数字或者英文15,18,20
     *
     * @param taxNumber
     * @return
     */
    public static boolean isTaxlegal(String taxNumber) {
        // Because matches needs the whole input, only 15, 18 or 20 uppercase letters or digits
        // pass; lowercase, as in "12345678901234a", fails.
        Pattern pattern = Pattern.compile("^[A-Z0-9]{15}|[A-Z0-9]{18}|[A-Z0-9]{20}$");
        Matcher matcher = pattern.matcher(taxNumber);
        return matcher.matches();
    }

    public static void main(String[] args) {
        boolean taxlegal = isTaxlegal("0132");
        System.out.println(taxlegal);
        taxlegal = isTaxlegal("123456789012345"); // true
        System.out.println(taxlegal);
        taxlegal = isTaxlegal("12345678901234a");
        System.out.println(taxlegal);
        taxlegal = isTaxlegal("12345678901234A");
        System.out.println(taxlegal);
        taxlegal = isTaxlegal("12345678901234567A");
        System.out.println(taxlegal);
        taxlegal = isTaxlegal("1234567890123456789A"); // true
        System.out.println(taxlegal);
        taxlegal = isTaxlegal("12345678901234567890"); // true
        System.out.println(taxlegal);
        taxlegal = isTaxlegal("12345678901234567890A");
        System.out.println(taxlegal);
    }
}

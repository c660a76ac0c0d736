/*
 * Converts full-width characters in a string to their half-width forms.
 */
package com.hikvision.common.util;

/**
 * 全角、半角转换
 */
public class StringCaseConverter {

    /**
     * 全角字符转半角(DBC),全角空格转为半角空格;null返回""
     */
    public static String toDBC(String input) {
        if (input == null) {
            return "";
        }
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                // The full-width range U+FF01 to U+FF5E lies exactly 0xFEE0 above ASCII ! to ~, so
                // subtracting maps e.g. U+FF21 to 'A'.
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }
}

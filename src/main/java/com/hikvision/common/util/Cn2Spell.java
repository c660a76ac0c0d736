/*
 * Returns the lower-case first pinyin letter of a text's first character. It first checks a small
 * table of polyphones whose pinyin4j default reading is unwanted, then asks pinyin4j.
 */
package com.hikvision.common.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音工具类
 */
public class Cn2Spell {

    /**
     * 多音字在城市名首字时的读音首字母(长沙、重庆、厦门),pinyin4j的第一个读音不是该读音
     */
    private static final String POLYPHONE_CHARS = "长重厦";
    /**
     * Matches POLYPHONE_CHARS by index, so the two strings must stay the same length and order.
     */
    private static final String POLYPHONE_LETTERS = "ccx";

    /**
     * 获取字符串首字的拼音首字母(小写),非汉字返回该字符本身,空串返回""
     */
    public static String getPinYinFirstLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        char first = text.charAt(0);
        // Only the first character is looked at. A text starting with the second listed character
        // gives index 1, and the method returns "c".
        int polyphoneIndex = POLYPHONE_CHARS.indexOf(first);
        if (polyphoneIndex >= 0) {
            return String.valueOf(POLYPHONE_LETTERS.charAt(polyphoneIndex));
        }
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(first);
        // pinyin4j gives null for characters that are not Chinese, so letters, digits and symbols
        // come back as themselves.
        if (pinyins == null || pinyins.length == 0) {
            return String.valueOf(first);
        }
        // The first reading is used and its first letter is taken, for example "bei3" gives "b".
        return pinyins[0].substring(0, 1);
    }
}

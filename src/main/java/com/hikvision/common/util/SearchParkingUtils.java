/*
 * Builds a small JSON object by hand that maps parking field names to arrays of accepted integer
 * values, adding only the conditions that are given.
 */
package com.hikvision.common.util;

/**
 * 附近停车场搜索的筛选参数
 */
public class SearchParkingUtils {

    /**
     * 生成筛选参数(JSON对象字符串),每个键是停车场信息的字段名,值为可接受的取值列表;
     * 传null的条件不加入,例如 ({1}, {1}, null) 得到 {"parkingType":[1],"canBeBooked":[1]}
     *
     * @param parkingTypes 泊车类型 1.停车场 2.路内区
     * @param canBeBooked  是否可以预约 0 否 1是
     * @param canBeBaged   是否可以办理包月卡 0 否 1是
     */
    public static String createFilterParameter(Integer[] parkingTypes, Integer[] canBeBooked,
                                               Integer[] canBeBaged) {
        StringBuilder sb = new StringBuilder("{");
        appendCondition(sb, "parkingType", parkingTypes);
        appendCondition(sb, "canBeBooked", canBeBooked);
        appendCondition(sb, "canBeBaged", canBeBaged);
        return sb.append('}').toString();
    }

    private static void appendCondition(StringBuilder sb, String key, Integer[] values) {
        if (values == null) {
            return;
        }
        // A length above 1 means a condition already follows the opening brace, so a comma
        // separator is needed; with all three arrays null the result is just {}.
        if (sb.length() > 1) {
            sb.append(',');
        }
        sb.append('"').append(key).append("\":[");
        // An empty array still adds its key, as in "canBeBaged":[]; a null element is written as
        // null.
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values[i]);
        }
        sb.append(']');
    }
}

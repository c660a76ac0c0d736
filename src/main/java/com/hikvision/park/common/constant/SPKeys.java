package com.hikvision.park.common.constant;

/**
 * @Description: SharedPreference Keys Constants<br>
 */
public class SPKeys {

    /**
     * 账号
     */
    public static final String UID = "UID";
    /**
     * 密码
     */
    public static final String PSD = "PSD";
    /**
     * 是否自动登录
     */
    public static final String ACT = "ACT";
    /**
     * 调试用服务器地址
     */
    public static final String DEBUG_MSP_URL = "DEBUG_MSP_URL";
    /**
     * app version name
     */
    public static final String APP_VERSION_NAME = "APP_VERSION_NAME";
    /**
     * 是否在 debug 模式
     */
    public static final String DEBUG_MODE = "DEBUG_MODE";
    /**
     * app 打开次数
     */
    public static final String APP_OPEN_TIMES = "APP_OPEN_TIMES";
    /**
     * 是否在wifi环境下更新离线地图
     */
    public static final String UPDATE_OFFLINE_MAP_UNDER_WIFI = "UPDATE_OFFLINE_MAP_UNDER_WIFI";
    /**
     * 搜索历史记录
     */
    public static final String SEARCH_HISTORY = "SEARCH_HISTORY";

}

package com.hikvision.park.common.config;

import com.hikvision.common.util.SDCardUtils;

import java.io.File;

/**
 * @Description: 应用程序的全局配置信息常量类<br>
 */
public class ApplicationConf {

    /**
     * 外部存储路径
     */
    public static final String EXTERNAL_STORAGE_PATH
            = SDCardUtils.getSDCardPath() + ApplicationConf.EXTERNAL_STORAGE_FOLDER_NAME + File.separator;

    /**
     * 应用的外部存储文件夹名称
     */
    public static final String EXTERNAL_STORAGE_FOLDER_NAME = "BeilunPark";
    /**
     * app下载保存路径
     */
    public static final String APP_DOWNLOAD_PATH = EXTERNAL_STORAGE_PATH + "Upgrade" + File.separator;
    /**
     * Application resources all stored at this folder.
     */
    public static final String RESOURCES_PATH = EXTERNAL_STORAGE_PATH + "Resources" + File.separator;

    /**
     * 推送图标存储路径
     */
    public static final String PUSH_ICON_STORAGE_PATH = RESOURCES_PATH + "Push" + File.separator;
    /**
     * 头像存储路径
     */
    public static final String AVATAR_STORAGE_PATH = RESOURCES_PATH + "Avatar" + File.separator;

    /**
     * 日志存储路径
     */
    public static final String LOGGING_STORAGE_PATH = EXTERNAL_STORAGE_PATH + "Log" + File.separator;

    /**
     * 崩溃日志存储路径
     */
    public static final String CRASH_LOGGING_STORAGE_PATH = LOGGING_STORAGE_PATH + "crash" + File.separator;
    /**
     * 从通知栏中获取的推送内容图标文件名
     */
    public static final String PUSH_ICON_NAME = "push_icon.png";
    /**
     * 临时图片名称
     */
    public static final String TEMP_AVATAR_FILE_NAME = "temp_avatar.jpg";
    /**
     * 裁剪后的图片名称
     */
    public static final String CROP_AVATAR_FILE_NAME = "crop_avatar.jpg";

}

/*
 * Returns the external storage root as an absolute path with a trailing separator, so names can be
 * appended directly.
 */
package com.hikvision.common.util;

import android.os.Environment;

import java.io.File;

/**
 * SD卡工具类
 */
public class SDCardUtils {

    /**
     * 获取SD卡根路径,以路径分隔符结尾
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}

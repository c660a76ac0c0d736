/*
 * Empties a directory recursively and keeps the directory itself.
 */
package com.hikvision.common.util;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 删除目录下的所有文件及子目录,保留目录本身
     */
    public static void deleteAllChildFiles(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are removed first because File.delete does not remove a directory that
                // still has contents.
                deleteAllChildFiles(child);
            }
            child.delete();
        }
    }
}

/*
 * Reads a raw resource fully into memory and decodes it as UTF-8 text, returning an empty string
 * instead of throwing when reading fails.
 */
package com.hikvision.common.util;

import android.content.Context;

import com.hikvision.common.logging.Log4J;

import org.apache.log4j.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 资源读取工具类
 */
public class ResourceUtils {

    private static final Logger logger = Logger.getLogger(ResourceUtils.class);

    /**
     * 读取raw目录下的文本文件(UTF-8),读取失败返回""
     */
    public static String getFileFromRaw(Context context, int resId) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(resId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4 KB chunks until read returns -1 at end of stream, so the whole content
            // is held in memory before decoding.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            logger.error(Log4J.getErrorInfoFromException(e));
            return "";
        } finally {
            // The stream is closed whether reading succeeded or not; a failure on close is only
            // logged, so the text already returned is kept.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.error(Log4J.getErrorInfoFromException(e));
                }
            }
        }
    }
}

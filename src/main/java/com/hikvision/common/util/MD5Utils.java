/*
 * Computes MD5 digests of strings and files as lower-case hex through one shared toHex. Failures
 * are logged with the full stack trace. The string version then returns "" and the file version
 * returns null.
 */
package com.hikvision.common.util;

import com.hikvision.common.logging.Log4J;

import org.apache.log4j.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类,结果为32位小写十六进制字符串
 */
public class MD5Utils {

    private static final Logger logger = Logger.getLogger(MD5Utils.class);

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * 字符串(UTF-8)的MD5
     */
    public static String getMD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The text is encoded as UTF-8, so the same characters give the same hash on any
            // platform default charset.
            return toHex(digest.digest(text.getBytes(Charset.forName("UTF-8"))));
        } catch (NoSuchAlgorithmException e) {
            logger.fatal(Log4J.getErrorInfoFromException(e));
            return "";
        }
    }

    /**
     * 文件的MD5,读取失败返回null
     */
    public static String getMD5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // The file is read in 8 KB blocks, so large files never need to fit in memory.
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            logger.error(Log4J.getErrorInfoFromException(e));
            // Callers must check for null here, unlike the string version, which returns "".
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.error(Log4J.getErrorInfoFromException(e));
                }
            }
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte becomes two characters, high half first. 0xAB gives 'a' then 'b'. The &
            // 0x0F masks away the sign bits that >> copies in for negative bytes.
            sb.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }
}

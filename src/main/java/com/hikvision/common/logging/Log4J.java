/*
 * Sets up the log4j root logger at DEBUG level. It always adds a console appender, and adds a
 * rolling file in the given directory when that directory exists or can be created. A failure to
 * create the directory or open the file is logged as a warning and leaves only console output.
 * getErrorInfoFromException turns a throwable's stack trace into a string for log messages.
 */
package com.hikvision.common.logging;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * log4j配置: 日志输出到控制台(logcat)和日志目录下的滚动文件
 */
public class Log4J {

    /** 日志文件名 */
    private static final String LOG_FILE_NAME = "app.log";

    /**
     * Each line is time to the second, level padded to 5, thread name, last part of the logger
     * name, then the message.
     */
    private static final String PATTERN = "%d{yyyy-MM-dd HH:mm:ss} %-5p [%t] %c{1}: %m%n";

    /**
     * 配置log4j,重复调用时先清除之前的配置
     *
     * @param logDir 日志存储目录
     */
    public static void configure(String logDir) {
        Logger root = Logger.getRootLogger();
        // Clears earlier appenders so that calling configure again does not write every line
        // twice.
        root.removeAllAppenders();
        root.setLevel(Level.DEBUG);
        // The console appender is added before the directory check, so logging still works if the
        // file cannot be opened.
        root.addAppender(new ConsoleAppender(new PatternLayout(PATTERN)));

        File dir = new File(logDir);
        // An existing directory is used as it is. Otherwise mkdirs must succeed, or the file
        // appender is skipped.
        if (!dir.exists() && !dir.mkdirs()) {
            root.warn("Log directory can not be created: " + logDir);
            return;
        }
        try {
            RollingFileAppender fileAppender = new RollingFileAppender(new PatternLayout(PATTERN),
                    new File(dir, LOG_FILE_NAME).getAbsolutePath(), true);
            // Rolls over at 1 MB and keeps 5 backups, so at most app.log plus five older files
            // remain.
            fileAppender.setMaxFileSize("1MB");
            fileAppender.setMaxBackupIndex(5);
            root.addAppender(fileAppender);
        } catch (IOException e) {
            root.warn("Log file can not be opened: " + getErrorInfoFromException(e));
        }
    }

    /**
     * 获取异常的堆栈信息
     */
    public static String getErrorInfoFromException(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}

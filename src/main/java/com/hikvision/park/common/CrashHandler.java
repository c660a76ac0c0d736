/*
 * A process-wide singleton uncaught-exception handler that logs the crash as fatal and then
 * forwards it to whichever default handler was installed before init.
 */
package com.hikvision.park.common;

import android.content.Context;

import org.apache.log4j.Logger;

/**
 * 未捕获异常处理: 写入日志后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final Logger logger = Logger.getLogger(CrashHandler.class);

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Installing twice would save this handler as the previous one and make it forward to
        // itself, so a repeat init does nothing.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        logger.fatal("Uncaught exception in thread " + thread.getName(), ex);
        // If no handler was saved, the crash is only logged.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}

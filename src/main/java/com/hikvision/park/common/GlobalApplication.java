/*
 * Sets up process-wide services at startup: LeakCanary, the debug MSP URL, logging, crash
 * handling, the Baidu map SDK, Fresco, JPush, JShare and WeChat registration. It then records
 * whether the network is connected. That network flag is a cached value: later code updates it
 * through setNetworkConnectState and reads it through isNetworkConnected. isLoggedIn derives login
 * state from the token held in GlobalVariables.
 */
package com.hikvision.park.common;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.share.android.api.JShareInterface;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.cloud.api.GlobalVariables;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.NetworkUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.config.ApplicationConf;
import com.hikvision.park.common.third.jpush.JPushHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class GlobalApplication extends Application {
    private static RefWatcher mRefWatcher;

    private boolean mIsNetwordConnected;

    @Override
    public void onCreate() {
        super.onCreate();
        // All setup runs only when LeakCanary.isInAnalyzerProcess(this) returns false. Otherwise
        // getRefWatcher() returns null and the network flag stays false.
        if (!LeakCanary.isInAnalyzerProcess((Context) this)) {
            mRefWatcher = LeakCanary.install(this);
            String value = (String) SPUtils.get(getApplicationContext(),
                    "DEBUG_MSP_URL", "");
            // The saved debug MSP URL (empty when none) is used from the start.
            GlobalVariables.getInstance(getApplicationContext()).setDebugMspUrl(value);
            Log4J.configure(ApplicationConf.LOGGING_STORAGE_PATH);
            CrashHandler.getInstance().init(this);
            SDKInitializer.initialize(this);
            // The Baidu SDK is initialized before its coordinate type is set; BD09LL makes the SDK
            // use Baidu latitude/longitude coordinates.
            SDKInitializer.setCoordType(CoordType.BD09LL);
            // Fresco must be initialized before any Fresco view loads an image.
            Fresco.initialize(this);

            // 设置开启极光推送
            JPushHelper.init(this, true);

            // 设置开启日志, 发布时请关闭日志
            JShareInterface.setDebugMode(true);
            // 初始化
            JShareInterface.init(this);
            // 注册到微信
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            api.registerApp("YOUR_WECHAT_APP_ID");
            // 检查当前网络状态
            mIsNetwordConnected = NetworkUtils.isNetworkConnected(this);
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext so that classes in secondary dex files can
        // load before onCreate runs.
        android.support.multidex.MultiDex.install(this);
    }

    public static RefWatcher getRefWatcher() {
        return mRefWatcher;
    }

    public boolean isLoggedIn() {
        // Logged in means only that a non-empty token is stored; the token's validity is not
        // checked here.
        return !TextUtils.isEmpty(GlobalVariables.getInstance(this).getToken());
    }

    public void setNetworkConnectState(boolean state) {
        mIsNetwordConnected = state;
    }

    /**
     * Returns the last stored value without asking the system, so it stays unchanged until
     * setNetworkConnectState is called.
     */
    public boolean isNetworkConnected() {
        return mIsNetwordConnected;
    }
}

/*
 * Runs the startup splash screen: onCreate starts location, a polling thread that later triggers
 * login and advertising loading, device registration and a version check. Each request is an Rx
 * subscription collected in one CompositeSubscription. The helper classes write into the
 * package-visible fields here and call scheduleJump, which keeps a single Timer so only the latest
 * scheduled jump to HomeActivity fires. onDestroy unsubscribes everything, cancels the timer and
 * interrupts the polling thread.
 */
package com.hikvision.park.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.cloud.api.ApiWrapper;
import com.cloud.api.bean.AdvertisingInfo;
import com.cloud.api.bean.AppUpdateInfo;
import com.cloud.api.exception.ApiException;
import com.cloud.api.exception.NetworkNotConnectedException;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.DeviceUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.AppUpdateDialog;
import com.hikvision.park.common.third.baidumap.BDLocationProvider;
import com.hikvision.park.home.HomeActivity;

import java.util.ArrayList;
import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * 启动页
 */
public class SplashActivity extends AppCompatActivity {

    static final Logger logger = Logger.getLogger(SplashActivity.class);

    /**
     * Values are in milliseconds. TIMEOUT is the fallback jump delay when the version check
     * completes without info, and polling sleeps at most twice for 500 ms.
     */
    static final int TIMEOUT = 3000;
    static final int POLL_LOCAL_INTERVAL = 500;
    static final int POLL_LOCAL_TIMES = 3;

    private ApiWrapper apiWrapper;
    private Timer timer;
    BDLocationProvider locationProvider;
    private Thread locationThread;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Set by CheckVersionSubscriber. advertisingList is filled by AdvertisingSubscriber and only
     * reaches the home screen if it is filled before the jump timer fires.
     */
    boolean versionChecked = false;
    ArrayList<AdvertisingInfo> advertisingList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logStartup();
        apiWrapper = ApiWrapper.getInstance(this);
        initLocationProvider();

        // The provider is created and started first so it exists when LocationPoller first calls
        // update.
        startLocationThread();
        registerDevice();
        checkAppVersion();
    }

    private void initLocationProvider() {
        locationProvider = new BDLocationProvider();
        locationProvider.init(this);
        locationProvider.start();
    }

    private void startLocationThread() {
        locationThread = new Thread(new LocationPoller(this));
        locationThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationProvider != null) {
            locationProvider.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (locationProvider != null) {
            locationProvider.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        if (timer != null) {
            timer.cancel();
        }
        // Interrupting wakes the poller from its sleep so it returns without starting login or
        // advertising loading.
        locationThread.interrupt();
    }

    private void registerDevice() {
        String deviceId = DeviceUtils.getDeviceId(getApplicationContext());
        String deviceModel = DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel();
        subscriptions.add(
                apiWrapper.registerMobileDevice(2, deviceId, deviceModel)
                        .subscribe(new RegisterDeviceSubscriber(this))
        );

    }

    /**
     * 加载广告
     * @param city 当前城市, 为了获得城市特定的广告; 若未获得当前城市, 传空, 将获得全国的广告
     */
    void loadAdvertising(String city) {
        if (TextUtils.isEmpty(city)) {
            city = getString(R.string.whole_nation);
        }
        subscriptions.add(
                apiWrapper.getAdvertisingList(city)
                        .subscribe(new AdvertisingSubscriber(this))
        );
    }

    /**
     * 后台登录
     * @param city 当前城市; 若未获得当前城市, 传空
     */
    void login(String city) {
        // A UID of 0, the default when none is saved, means no stored login, so no request is
        // made. LoginSubscriber writes UID on success and removes it on error 10003.
        Long uid = (Long)SPUtils.get(getApplicationContext(), "UID", 0L);
        if (uid != 0L) {
            final String account = (String) SPUtils.get(getApplicationContext(), "ACT", "");
            final String password = (String) SPUtils.get(getApplicationContext(), "PSD", "");
            String deviceId = DeviceUtils.getDeviceId(getApplicationContext());
            String deviceModel = DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel();
            subscriptions.add(
                    apiWrapper.login(account, password, city, 1,
                            2, deviceId, deviceModel)
                            .subscribe(new LoginSubscriber(this, password, account))
            );
        }
    }

    /**
     * 检查客户端版本更新
     */
    private void checkAppVersion() {
        String versionName = AppUtils.getVersionName(this);
        subscriptions.add(
                apiWrapper.checkVersion(versionName, 1)
                        .subscribe(new CheckVersionSubscriber(this))
        );
    }

    /**
     * Hands the update info to the dialog as a serializable argument and attaches
     * UpdateDialogListener, which starts the upgrade and decides whether to finish or jump.
     */
    void showUpdateDialog(AppUpdateInfo updateInfo) {
        AppUpdateDialog dialog = new AppUpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("update_info", updateInfo);
        dialog.setArguments(bundle);
        dialog.setChooseResultCallBack(new UpdateDialogListener(this, updateInfo));
        dialog.show(getSupportFragmentManager(), null);
    }

    String buildApkName(AppUpdateInfo updateInfo) {
        // For example, app name "App" with version name "1.0.3" gives "App_1.0.3.apk".
        return getString(com.cloud.api.R.string.app_name) + "_" + updateInfo.getVersionName() + ".apk";
    }

    /**
     * The wording depends on the exception type: the API message, a no-network text, or a generic
     * server/network text. The full error info follows. It is used for login, device registration
     * and advertising failures alike.
     */
    void logLoginError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            logger.fatal("Login failed at app start, " +
                    ((ApiException) throwable).getApiExceptionMessage());
        } else if (throwable instanceof NetworkNotConnectedException) {
            logger.fatal("Login failed at app start, " + getString(R.string.network_not_connected));
        } else {
            logger.fatal("Login failed at app start, " + getString(R.string.server_or_network_error));
        }
        logger.fatal(Log4J.getErrorInfoFromException(throwable));
    }

    /**
     * Cancelling the earlier timer first means repeated calls (timeout, version result, declined
     * update) leave only the last delay in effect.
     */
    void scheduleJump(int delay) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new SplashTimerTask(this), delay);
    }

    /**
     * Stores the current version name only when it differs from the saved one, then opens home.
     * Callers finish the activity afterwards.
     */
    final void saveVersionAndJump() {
        String versionName = (String) SPUtils.get(this, "APP_VERSION_NAME", "");
        String currVersionName = AppUtils.getVersionName(this);
        if (!TextUtils.equals(versionName, currVersionName)) {
            SPUtils.put(this, "APP_VERSION_NAME", currVersionName);
        }
        goHome();
    }

    private void goHome() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra is attached only when ads were loaded, so HomeActivity sees no list otherwise.
        if (advertisingList.size() > 0) {
            intent.putExtra("advertising_list", advertisingList);
        }
        startActivity(intent);
    }

    private void logStartup() {
        // Version and build details are fixed text, not read from the installed package.
        String startupLog = "app start, version code:[10002], version name:[1.0.2], build time:[201801312005], baseline version:[V1.1]";
        logger.info(startupLog);
    }


}

package com.hikvision.park;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cloud.api.ApiWrapper;
import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.common.util.SPUtils;

import org.robolectric.RuntimeEnvironment;

import rx.functions.Action1;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for what the app does on its own threads and on the main looper, with a bounded wait.
 */
public final class AppTests {

    private AppTests() {
    }

    /** Idles the main looper until the activity starts another one; null after the time is up. */
    public static Intent nextStarted(Activity activity, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Idles the main looper until the condition holds or the time is up. */
    public static boolean await(Condition condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** A state the test waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Logs a seed user in and keeps the session as the app's login screen does. */
    public static void logIn(String phone, String password) throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        final String md5 = MD5Utils.getMD5(password);
        final LoginInfo[] result = new LoginInfo[1];
        ApiWrapper.getInstance(app).login(phone, md5, "", 1, 2, "test-device", "test model")
                .subscribe(new Action1<LoginInfo>() {
                    @Override
                    public void call(LoginInfo loginInfo) {
                        result[0] = loginInfo;
                    }
                });
        await(new Condition() {
            @Override
            public boolean holds() {
                return result[0] != null;
            }
        }, 10000);
        GlobalVariables.getInstance(app).setToken(result[0].getToken());
        UserInfo userInfo = result[0].getUserInfo();
        userInfo.setPassword(md5);
        userInfo.setUserType(1);
        GlobalVariables.getInstance(app).setUserInfo(userInfo);
        SPUtils.put(app, "UID", userInfo.getUserId());
        SPUtils.put(app, "ACT", phone);
        SPUtils.put(app, "PSD", md5);
    }

    /** Idles the main looper until a fragment of the type is added to the manager (not one being removed); null after the time is up. */
    public static <T extends Fragment> T shown(final FragmentManager fm, final Class<T> type, long timeoutMillis) throws Exception {
        final Fragment[] found = new Fragment[1];
        await(new Condition() {
            @Override
            public boolean holds() {
                for (Fragment fragment : fm.getFragments()) {
                    if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
                        found[0] = fragment;
                    }
                }
                return found[0] != null;
            }
        }, timeoutMillis);
        return type.cast(found[0]);
    }
}

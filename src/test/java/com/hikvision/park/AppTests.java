package com.hikvision.park;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.cloud.api.ApiWrapper;
import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.PaymentDialog;
import com.hikvision.park.common.dialog.SuccessDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.functions.Action1;

import static org.junit.Assert.assertTrue;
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

    /** Asserts that a fragment of the type is added to the manager (not one being removed) within the time; returns it. */
    public static <T extends Fragment> T shown(final FragmentManager fm, final Class<T> type, long timeoutMillis) throws Exception {
        final Fragment[] found = new Fragment[1];
        assertTrue(type.getSimpleName() + " not shown", await(new Condition() {
            @Override
            public boolean holds() {
                for (Fragment fragment : fm.getFragments()) {
                    if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
                        found[0] = fragment;
                    }
                }
                return found[0] != null;
            }
        }, timeoutMillis));
        return type.cast(found[0]);
    }

    /** The first wheel of a picker below the view (null for none). */
    public static NumberPicker findWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = findWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the TextView with the id below the view (a row, a dialog's view). */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the latest toast says the text; false after 10 s. */
    public static boolean toastSays(final String text) throws Exception {
        return await(new Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000);
    }

    /** Idles the main looper until the activity is finishing; false after the time is up. */
    public static boolean finishes(final Activity activity, long timeoutMillis) throws Exception {
        return await(new Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        }, timeoutMillis);
    }

    /** Asserts that the list shows more than the given number of rows within 10 s; returns the list. */
    public static RecyclerView awaitRows(final RecyclerView list, final int more) throws Exception {
        assertTrue(await(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != null && list.getChildCount() > more;
            }
        }, 10000));
        return list;
    }

    /** Asserts that a picker dialog (one with a confirm button) other than before (null for any) shows within 10 s; returns it. */
    public static Dialog picker(final Dialog before) throws Exception {
        assertTrue(await(new Condition() {
            @Override
            public boolean holds() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != before && latest != null && latest.isShowing()
                        && latest.findViewById(R.id.confirm_btn) != null;
            }
        }, 10000));
        return ShadowDialog.getLatestDialog();
    }

    /** Pays in the payment dialog the manager shows and asserts that the success dialog follows within 10 s; returns it. */
    public static Dialog pay(FragmentManager fm) throws Exception {
        shown(fm, PaymentDialog.class, 10000).getView().findViewById(R.id.pay_btn).performClick();
        assertTrue(await(new Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof SuccessDialog;
            }
        }, 10000));
        return ShadowDialog.getLatestDialog();
    }
}

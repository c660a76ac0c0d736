/*
 * Walks the settings screens of one SettingActivity. Each button click swaps the fragment in
 * ui_container, and the open helper returns the new fragment's view. Tests log in through
 * AppTests, act through the screens, then check toasts, SharedPreferences through SPUtils, and the
 * test server's state. The update test also drives UpgradeService twice, first to enqueue a
 * download, then to install a file already on disk. Debug-server editing and the service terms,
 * reached from both About and the register form, finish the set.
 */
package com.hikvision.park.setting;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.api.GlobalVariables;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.config.ApplicationConf;
import com.hikvision.park.common.dialog.AppUpdateDialog;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.loginregister.LoginRegisterActivity;
import com.hikvision.park.setting.about.ServiceTermActivity;
import com.hikvision.park.setting.debug.DebugSettingActivity;
import com.hikvision.park.upgrade.UpgradeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From Setting: change password, change phone, log out, update check, debug
 * server, About with version info and service terms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SettingActivityTest {

    @Test
    public void changePassword() throws Exception {
        AppTests.logIn("13800000001", "123456");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View account = open(activity, R.id.account_setting_btn);
        assertEquals("13800000001", ((TextView) account.findViewById(R.id.phone_num_tv)).getText().toString());
        // The password form opens from the account screen, so the account screen must be opened
        // first.
        View form = open(activity, R.id.password_mod_btn);
        type(form, R.id.original_password_et, "123456");
        type(form, R.id.new_password_et, "abc456");
        type(form, R.id.confirm_new_password_et, "abc456");
        form.findViewById(R.id.submit_modification_btn).performClick();
        assertTrue(AppTests.toastSays(activity.getString(R.string.password_change_success)));
        // The new password is stored locally as its MD5 under "PSD", not as plain text.
        assertEquals(MD5Utils.getMD5("abc456"), SPUtils.get(activity, "PSD", ""));

        // Logging in again with the new password proves the server accepted the change, not just
        // local storage.
        AppTests.logIn("13800000001", "abc456");
    }

    /** Empty fields, a wrong original password, a short new one, two that differ. */
    @Test
    public void passwordChecks() throws Exception {
        AppTests.logIn("13800000001", "123456");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        open(activity, R.id.account_setting_btn);
        View form = open(activity, R.id.password_mod_btn);
        View submit = form.findViewById(R.id.submit_modification_btn);
        submit.performClick();
        // With every field empty, the completeness check answers before any other.
        assertEquals(activity.getString(R.string.fill_not_complete), ShadowToast.getTextOfLatestToast());
        type(form, R.id.original_password_et, "654321");
        type(form, R.id.new_password_et, "abc");
        type(form, R.id.confirm_new_password_et, "abd");
        submit.performClick();
        // The original password is checked next, before length or match. That is why "abc" and
        // "abd" give no error yet.
        assertEquals(activity.getString(R.string.original_password_incorrect), ShadowToast.getTextOfLatestToast());
        type(form, R.id.original_password_et, "123456");
        submit.performClick();
        // Once the original is right, "abc" is rejected for length before the two new values are
        // compared.
        assertEquals(activity.getString(R.string.password_length_less), ShadowToast.getTextOfLatestToast());
        type(form, R.id.new_password_et, "abcdef");
        submit.performClick();
        // "abcdef" passes the length check, leaving only the mismatch with "abd".
        assertEquals(activity.getString(R.string.two_password_differ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePhone() throws Exception {
        AppTests.logIn("13800000001", "123456");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        open(activity, R.id.account_setting_btn);
        View form = open(activity, R.id.phone_mod_btn);
        type(form, R.id.phone_num_et, "13900000005");
        form.findViewById(R.id.verification_get_btn).performClick();
        assertTrue(AppTests.toastSays(activity.getString(R.string.verification_code_send_success)));
        // The code is read back from the test server, where the real flow would use a text
        // message.
        type(form, R.id.verification_code_et, TestApplication.server.lastCode("13900000005"));
        form.findViewById(R.id.submit_modification_btn).performClick();
        assertTrue(AppTests.toastSays(activity.getString(R.string.phone_num_change_success)));
        // "ACT" holds the account phone, so the new number must replace it there.
        assertEquals("13900000005", SPUtils.get(activity, "ACT", ""));

        AppTests.logIn("13900000005", "123456");
    }

    @Test
    public void logOut() throws Exception {
        AppTests.logIn("13800000001", "123456");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = activity.findViewById(R.id.logout_btn);
        assertTrue(logout.isEnabled());
        logout.performClick();
        // Idling lets the confirm dialog's fragment transaction commit before find looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        find(activity.getSupportFragmentManager(), ConfirmDialog.class).getView()
                .findViewById(R.id.positive_btn).performClick();

        assertEquals(activity.getString(R.string.has_logged_out), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(GlobalVariables.getInstance(activity).getToken());
        assertNull(GlobalVariables.getInstance(activity).getUserInfo());
        // Logging out clears the token, user info and the stored account, then finishes the
        // screen.
        assertEquals("", SPUtils.get(activity, "ACT", ""));
    }

    /** Latest version: a toast; a newer one: the dialog, then a download, or the install of the APK already there. */
    @Test
    public void updateCheck() throws Exception {
        // No login is needed; the update check works for a signed-out user.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.version_update_btn).performClick();
        assertTrue(AppTests.toastSays(activity.getString(R.string.version_is_latest)));

        ServerData.offerVersion(TestApplication.server, "10003", "1.0.3", 0);
        // The server publishes the MD5 of the expected APK content. The file written below matches
        // it, so the second service start installs instead of downloading.
        ServerData.setApkMd5(TestApplication.server, MD5Utils.getMD5("apk 1.0.3"));
        activity.findViewById(R.id.version_update_btn).performClick();
        FragmentManager children = activity.getSupportFragmentManager()
                .findFragmentById(R.id.ui_container).getChildFragmentManager();
        AppTests.shown(children, AppUpdateDialog.class, 10000).getView().findViewById(R.id.positive_btn).performClick();
        // The dialog's positive button starts UpgradeService rather than downloading in the
        // activity.
        Intent upgrade = shadowOf(activity).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), upgrade.getComponent().getClassName());

        // The first start finds no APK on disk, enqueues a DownloadManager request and saves its
        // id under "DOWNLOAD_ID"; the request URI points at the test server's port.
        Robolectric.buildService(UpgradeService.class, upgrade).create().startCommand(0, 1);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = (Long) SPUtils.get(activity, "DOWNLOAD_ID", 0L);
        assertEquals(TestApplication.server.getPort(),
                shadowOf(shadowOf(downloads).getRequest(id)).getUri().getPort());

        // The APK name comes from the service intent, so the file lands exactly where the service
        // looks.
        File apk = new File(ApplicationConf.APP_DOWNLOAD_PATH, upgrade.getStringExtra("apk_name"));
        FileOutputStream out = new FileOutputStream(apk);
        out.write("apk 1.0.3".getBytes("UTF-8"));
        out.close();
        // A second start, now finding a file whose MD5 matches, opens an ACTION_VIEW install
        // intent on that path.
        Robolectric.buildService(UpgradeService.class, upgrade).create().startCommand(0, 2);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void debugServerSetting() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The debug row is hidden, yet its button still takes a direct performClick.
        assertEquals(View.GONE, setting.findViewById(R.id.debug_setting_ll).getVisibility());
        setting.findViewById(R.id.debug_setting_btn).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(DebugSettingActivity.class.getName(), intent.getComponent().getClassName());

        // The stored URL is read first, because the edit field must show the current value.
        String url = (String) SPUtils.get(setting, "DEBUG_MSP_URL", "");
        DebugSettingActivity activity = Robolectric.buildActivity(DebugSettingActivity.class, intent).setup().get();
        EditText edit = (EditText) activity.findViewById(R.id.msp_url_edit);
        assertEquals(url, edit.getText().toString());
        edit.setText(url + "v2");
        shadowOf(activity).clickMenuItem(R.id.save);
        // Saving adds a trailing slash, so the URL plus "v2" is stored as URL + "v2/", and the
        // screen finishes.
        assertEquals(url + "v2/", SPUtils.get(activity, "DEBUG_MSP_URL", ""));
        assertTrue(activity.isFinishing());

        // A new instance is built from the same intent to test closing debug mode.
        activity = Robolectric.buildActivity(DebugSettingActivity.class, intent).setup().get();
        activity.findViewById(R.id.close_debug_mode_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(activity.getSupportFragmentManager(), ConfirmDialog.class).getView()
                .findViewById(R.id.positive_btn).performClick();
        // Confirming the close resets the stored URL to "" and shows a tip.
        assertEquals("", SPUtils.get(activity, "DEBUG_MSP_URL", ""));
        assertEquals(activity.getString(R.string.tip_after_close_debug_mode), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutVersionInfoAndServiceTerms() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        open(activity, R.id.about_btn);
        View info = open(activity, R.id.version_info_btn);
        // The installed version shows as V1.0.2, below the 1.0.3 the update test offers.
        assertTrue(((TextView) info.findViewById(R.id.app_name_version_tv)).getText().toString().endsWith("V1.0.2"));
        View terms = open(activity, R.id.service_term_tv_btn);
        String content = ((TextView) terms.findViewById(R.id.service_term_content)).getText().toString();
        assertTrue(content.startsWith("欢迎使用"));

        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        // toRegister switches the login screen to its register form, which links to the same
        // terms.
        login.toRegister(null);
        login.findViewById(R.id.app_service_term_tv).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        ServiceTermActivity termActivity = Robolectric.buildActivity(ServiceTermActivity.class, intent).setup().get();
        // Both entry points must show identical terms text.
        assertEquals(content, ((TextView) termActivity.findViewById(R.id.service_term_content)).getText().toString());
    }

    /** Clicks the view in the current screen and returns the view of the screen it opens. */
    private static View open(SettingActivity activity, int id) {
        // The fragment is looked up again after idling, because the click replaced it.
        activity.getSupportFragmentManager().findFragmentById(R.id.ui_container).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.ui_container).getView();
    }

    /**
     * Returns the first fragment of the type, and fails the test with an AssertionError when none
     * is present.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }
}

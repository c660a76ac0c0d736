/*
 * Exercises LoginRegisterActivity and RetrievePasswordActivity against the test server. The tests
 * cover a login opened from Home's drawer, registration with an SMS code, a password reset through
 * its two pager pages, and the input checks that stop a request or show the server's error. SMS
 * codes are never assumed: the registration and reset tests read the code back with
 * server.lastCode for the phone they used. Both of those tests end with AppTests.logIn using the
 * new credentials, so the server must accept them. The type helper fills an EditText found by id.
 */
package com.hikvision.park.loginregister;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cloud.api.GlobalVariables;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register with an SMS code, reset a forgotten password, and the input checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class LoginRegisterActivityTest {

    @Test
    public void logInFromHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Nothing logs in before this test, and opening the drawer starts the login screen, whose
        // Intent is taken next.
        home.showDrawer(null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class, intent).setup().get();

        type(activity, R.id.login_account_et, "13800000001");
        type(activity, R.id.login_password_et, "123456");
        activity.findViewById(R.id.login_register_btn).performClick();
        // A successful login shows its toast and finishes the activity; the user name then comes
        // from GlobalVariables.
        assertTrue(AppTests.toastSays(activity.getString(R.string.login_success)));
        assertTrue(activity.isFinishing());
        assertEquals("张三", GlobalVariables.getInstance(activity).getUserInfo().getUserName());
        // The account typed above is also persisted in preferences under the key ACT.
        assertEquals("13800000001", SPUtils.get(activity, "ACT", ""));
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        activity.findViewById(R.id.register_tv_btn).performClick();
        View done = activity.findViewById(R.id.login_register_btn);
        // The done button starts disabled on the register form and, as the checks below show,
        // stays disabled with the phone, code and password filled until the terms box is ticked.
        assertFalse(done.isEnabled());

        type(activity, R.id.register_phone_num_et, "13900000003");
        activity.findViewById(R.id.verification_get_btn).performClick();
        assertTrue(AppTests.toastSays(activity.getString(R.string.verification_code_send_success)));
        // The code is read back from what the server issued for this phone, so the test never
        // depends on its value.
        type(activity, R.id.verification_code_et, TestApplication.server.lastCode("13900000003"));
        type(activity, R.id.register_password_et, "abc123");
        assertFalse(done.isEnabled());
        activity.findViewById(R.id.service_term_chk).performClick();
        assertTrue(done.isEnabled());
        done.performClick();
        assertTrue(AppTests.toastSays(activity.getString(R.string.register_success)));
        // After registering, the login layout is visible again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_layout).getVisibility());

        // Logging in with the new account proves the server stored it, and the phone in the user
        // info must match.
        AppTests.logIn("13900000003", "abc123");
        assertEquals("13900000003", GlobalVariables.getInstance(activity).getUserInfo().getPhone());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        login.retrievePassword(null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        RetrievePasswordActivity activity = Robolectric.buildActivity(RetrievePasswordActivity.class, intent).setup().get();

        type(activity, R.id.phone_num_et, "13800000002");
        // getCodeButton, codeEdit, primaryButton and the password edits are fields of the activity
        // and are used directly instead of being looked up by id.
        activity.getCodeButton.performClick();
        assertTrue(AppTests.toastSays(activity.getString(R.string.verification_code_send_success)));
        activity.codeEdit.setText(TestApplication.server.lastCode("13800000002"));
        activity.primaryButton.performClick();
        // The code is checked asynchronously; once it passes, the pager moves to page 1, the
        // password page, and the test waits up to ten seconds for that.
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem() == 1;
            }
        }, 10000));
        // On the password page the primary button is disabled until both password fields have
        // text.
        assertFalse(activity.primaryButton.isEnabled());

        activity.firstPasswordEdit.setText("newpw1");
        activity.secondPasswordEdit.setText("newpw2");
        assertTrue(activity.primaryButton.isEnabled());
        activity.primaryButton.performClick();
        // A mismatched pair is rejected first; the next pair matches, but "short" has 5 characters
        // and gets the length toast, while "newpw1" with 6 characters is accepted.
        assertEquals(activity.getString(R.string.two_password_differ), ShadowToast.getTextOfLatestToast());
        activity.firstPasswordEdit.setText("short");
        activity.secondPasswordEdit.setText("short");
        activity.primaryButton.performClick();
        assertEquals(activity.getString(R.string.password_length_less), ShadowToast.getTextOfLatestToast());
        activity.firstPasswordEdit.setText("newpw1");
        activity.secondPasswordEdit.setText("newpw1");
        activity.primaryButton.performClick();
        assertTrue(AppTests.toastSays(activity.getString(R.string.password_reset_success)));
        assertTrue(activity.isFinishing());

        // Logging in with the new password confirms that the reset reached the server.
        AppTests.logIn("13800000002", "newpw1");
    }

    /** Empty fields, a wrong password, the phone format, the password length and a wrong code. */
    @Test
    public void inputChecks() throws Exception {
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        View button = activity.findViewById(R.id.login_register_btn);
        // Only the account is filled, so the click stops at the local empty-field toast without a
        // request.
        type(activity, R.id.login_account_et, "13800000001");
        button.performClick();
        assertEquals(activity.getString(R.string.input_account_password), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.login_password_et, "wrong1");
        button.performClick();
        // With a wrong password the server's own error text is shown, and no token is stored.
        assertTrue(AppTests.toastSays("账号或密码错误"));
        assertNull(GlobalVariables.getInstance(activity).getToken());

        // toRegister(null) switches straight to the register form.
        activity.toRegister(null);
        // This 11-digit number is rejected with the phone-format toast, and no code is issued for
        // it, so lastCode returns null.
        type(activity, R.id.register_phone_num_et, "12345678901");
        activity.findViewById(R.id.verification_get_btn).performClick();
        assertEquals(activity.getString(R.string.input_correct_phone_num), ShadowToast.getTextOfLatestToast());
        assertNull(TestApplication.server.lastCode("12345678901"));

        type(activity, R.id.register_phone_num_et, "13900000004");
        type(activity, R.id.verification_code_et, "000000");
        // "abc" has 3 characters, so the length toast comes before any check of the code; with
        // "abc123" the request goes out and the server rejects the code 000000 with its own
        // message.
        type(activity, R.id.register_password_et, "abc");
        activity.findViewById(R.id.service_term_chk).performClick();
        button.performClick();
        assertEquals(activity.getString(R.string.password_length_less), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.register_password_et, "abc123");
        button.performClick();
        assertTrue(AppTests.toastSays("验证码错误或已过期"));
    }

    /**
     * The view found by id is cast to EditText, so the id must name an EditText in the given
     * activity.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

/*
 * Covers withdrawal in two parts: the recharge menu's withdrawal item, and the withdrawal screen
 * started directly with a bundle that carries the balance. The form enables submit only when every
 * field is filled, filters the typed amount, and shows a tip that reports either a range error or
 * the available balance. The bundle balance is in cents, as the tip shows: 5000 reads "50.00".
 */
package com.hikvision.park.recharge.withdrawal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recharge menu says withdrawal is not supported; the withdrawal screen, started with
 * its bundle, sends the request and the server takes the amount from the balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class WithdrawalTest {

    @Test
    public void menuSaysNotSupportedAndTheScreenWithdrawsWithItsBundle() throws Exception {
        AppTests.logIn("13800000001", "123456");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        shadowOf(recharge).clickMenuItem(R.id.withdrawal);
        // The menu item only answers with a toast here.
        assertEquals(recharge.getString(R.string.not_support_withdrawal), ShadowToast.getTextOfLatestToast());

        WithdrawalActivity activity = open(5000);
        type(activity, R.id.amount_input_et, "20");
        type(activity, R.id.alipay_account_et, "zhangsan@example.com");
        type(activity, R.id.realname_et, "张三");
        // Three of the four fields are filled; submit stays disabled until the password is typed
        // too.
        assertFalse(activity.findViewById(R.id.submit_btn).isEnabled());
        type(activity, R.id.password_et, "123456");
        assertTrue(activity.findViewById(R.id.submit_btn).isEnabled());
        activity.findViewById(R.id.submit_btn).performClick();
        // The result dialog is a child of the fragment in ui_container, not of the activity's own
        // manager.
        AppTests.shown(activity.getSupportFragmentManager().findFragmentById(R.id.ui_container).getChildFragmentManager(),
                TipDialog.class, 10000);
        // The server's balance after the 20 yuan request is 3000, so the amount was sent as 2000
        // cents.
        assertEquals(3000, ServerData.balance(TestApplication.server, "13800000001"));
    }

    @Test
    public void amountIsFilteredAndKeptWithinBalanceAndLimits() throws Exception {
        AppTests.logIn("13800000001", "123456");
        WithdrawalActivity activity = open(5000);
        type(activity, R.id.alipay_account_et, "zhangsan@example.com");
        type(activity, R.id.realname_et, "张三");
        type(activity, R.id.password_et, "123456");
        // The filter keeps at most two decimals, so "12.345" becomes "12.34". A lone "." gets a
        // leading zero. After a leading zero, a further digit is dropped, so "05" stays "0".
        assertEquals("12.34", type(activity, R.id.amount_input_et, "12.345"));
        assertEquals("0.", type(activity, R.id.amount_input_et, "."));
        assertEquals("0", type(activity, R.id.amount_input_et, "05"));

        String tooLarge = activity.getString(R.string.amount_bigger_than_range);
        // With a balance of 5000 cents, 50.00 yuan is the most allowed. 50.01 is too large and
        // 0.09 falls below the 0.10 minimum.
        assertAmount(activity, "50.01", tooLarge, false);
        assertAmount(activity, "0.09", activity.getString(R.string.amount_smaller_than_range), false);
        // A valid amount replaces the range error with the balance tip and enables submit.
        assertAmount(activity, "0.10", activity.getString(R.string.withdrawal_amount_tip, "50.00"), true);
        // at most 10000 yuan whatever the balance
        activity = open(2000000);
        type(activity, R.id.alipay_account_et, "zhangsan@example.com");
        type(activity, R.id.realname_et, "张三");
        type(activity, R.id.password_et, "123456");
        assertAmount(activity, "10000.01", tooLarge, false);
        assertAmount(activity, "10000", activity.getString(R.string.withdrawal_amount_tip, "20000.00"), true);
    }

    private static void assertAmount(WithdrawalActivity activity, String amount, String tip, boolean enabled) {
        type(activity, R.id.amount_input_et, amount);
        assertEquals(tip, ((TextView) activity.findViewById(R.id.withdrawal_amount_tip_tv)).getText().toString());
        assertEquals(enabled, activity.findViewById(R.id.submit_btn).isEnabled());
    }

    /**
     * The balance goes in a bundle under "balance_amount", and that bundle is wrapped in the
     * "withdrawal" extra, the shape the screen reads.
     */
    private static WithdrawalActivity open(int balance) {
        Bundle bundle = new Bundle();
        bundle.putInt("balance_amount", balance);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class);
        intent.putExtra("withdrawal", bundle);
        return Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
    }

    /**
     * Returns the field's text after its input filters have run, so callers see what was accepted
     * rather than what was typed.
     */
    private static String type(WithdrawalActivity activity, int id, String text) {
        EditText input = (EditText) activity.findViewById(id);
        input.setText(text);
        return input.getText().toString();
    }
}

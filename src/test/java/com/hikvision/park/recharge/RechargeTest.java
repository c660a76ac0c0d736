/*
 * Drives the wallet recharge screen. A preset or typed amount, checked against a limit, opens
 * PaymentDialog in recharge mode, and the balance shown changes only after the server records the
 * payment. The first test starts the screen from Home and reports the recharge order to the server
 * itself. The second checks the empty and over-limit cases, and that a typed amount and a preset
 * replace each other. The shows condition and the paymentDialog helper look the views up again on
 * each call, so waits see later changes.
 */
package com.hikvision.park.recharge;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.PaymentDialog;
import com.hikvision.park.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Recharging the wallet from Home. Alipay and WeChat answer unpaid here, so the balance
 * moves only when the server hears of the payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class RechargeTest {

    @Test
    public void customAmountStaysUnpaidUntilThePaymentIsReported() throws Exception {
        AppTests.logIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.fast_charging_tv_btn).performClick();
        Intent next = AppTests.nextStarted(home, 5000);
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class, next).setup();
        RechargeActivity activity = controller.get();
        // The server's 5000 cents show as 50.00; the wait covers loading it.
        assertTrue(AppTests.await(shows(activity, "50.00"), 10000));

        EditText input = (EditText) activity.findViewById(R.id.recharge_amount_input_edit);
        // Focusing the input first drops the preset, so the typed 30 becomes the amount.
        input.requestFocus();
        input.setText("30");
        activity.findViewById(R.id.recharge_btn).performClick();
        final PaymentDialog dialog = paymentDialog(activity);
        // recharge mode: the balance is not offered, Alipay is chosen
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.balance_payment_rl).getVisibility());
        assertEquals("30.00", AppTests.text(dialog.getView(), R.id.amount_tv));
        dialog.getView().findViewById(R.id.pay_btn).performClick();
        // With no Alipay app the toast names it as not installed, and the balance stays 5000.
        assertTrue(AppTests.toastSays(
                activity.getString(R.string.app_not_installed_format, activity.getString(R.string.alipay))));
        assertEquals(5000, ServerData.balance(TestApplication.server, "13800000001"));

        // the payment service tells the server; back on the screen the new balance shows
        assertEquals(3000, ServerData.payLastRechargeOrder(TestApplication.server));
        controller.pause().resume();
        assertTrue(AppTests.await(shows(activity, "80.00"), 10000));
    }

    @Test
    public void amountMustBeChosenAndWithinTheLimit() throws Exception {
        AppTests.logIn("13800000002", "654321");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // This user starts with a balance of 0.00.
        assertTrue(AppTests.await(shows(activity, "0.00"), 10000));
        EditText input = (EditText) activity.findViewById(R.id.recharge_amount_input_edit);
        View recharge = activity.findViewById(R.id.recharge_btn);

        // focusing the input drops the preset: nothing chosen
        input.requestFocus();
        recharge.performClick();
        assertEquals(activity.getString(R.string.please_choose_or_input_recharge_amount), ShadowToast.getTextOfLatestToast());
        // 10001 is over the limit while 10000 is accepted, so the limit itself is allowed.
        input.setText("10001");
        recharge.performClick();
        assertEquals(activity.getString(R.string.recharge_amount_high_than_limit), ShadowToast.getTextOfLatestToast());
        input.setText("10000");
        recharge.performClick();
        assertEquals("10000.00", amountOffered(activity));

        // a preset picked after typing is the amount
        RadioGroup presets = (RadioGroup) activity.findViewById(R.id.recharge_amount_group_layout);
        // Clicking the first preset clears the typed 10000 and makes 50.00 the amount.
        presets.getChildAt(0).performClick();
        assertEquals("", input.getText().toString());
        recharge.performClick();
        assertEquals("50.00", amountOffered(activity));
    }

    private static String amountOffered(RechargeActivity activity) throws Exception {
        PaymentDialog dialog = paymentDialog(activity);
        String amount = AppTests.text(dialog.getView(), R.id.amount_tv);
        // Cancelling closes the dialog, so the next recharge click shows a new one rather than
        // finding this one.
        dialog.getView().findViewById(R.id.cancel_tv_btn).performClick();
        return amount;
    }

    private static PaymentDialog paymentDialog(RechargeActivity activity) throws Exception {
        // The dialog is held by the content fragment's child fragment manager, not the activity's.
        return AppTests.shown(activity.getSupportFragmentManager().findFragmentById(R.id.ui_container)
                .getChildFragmentManager(), PaymentDialog.class, 5000);
    }

    private static AppTests.Condition shows(final RechargeActivity activity, final String balance) {
        return new AppTests.Condition() {
            @Override
            public boolean holds() {
                // Compares the whole balance text, with two decimals, e.g. 80.00.
                return balance.equals(((TextView) activity.findViewById(R.id.balance_value_tv)).getText().toString());
            }
        };
    }
}

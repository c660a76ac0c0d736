/*
 * Opens the bill detail screen for a parking record made on the server and pays it, both directly
 * from the balance and after the amount grows while the screen is open. Every screen opened
 * through open is kept in a static list, so the After method can pause, stop and destroy it. Other
 * test classes reuse open, fragment, closeOpened and the Shows condition. Server balances are in
 * cents: 5000 less 600 for a 6.00 bill gives 4400.
 */
package com.hikvision.park.park;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.BillChangePromptDialog;
import com.hikvision.park.common.dialog.PaymentDialog;
import com.hikvision.park.databinding.ParkRecordDetailBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A bill's detail and paying it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ParkRecordDetailTest {

    /**
     * Static, so closeOpened also sees screens opened from other test classes, which call it on a
     * new instance.
     */
    private static final List<ActivityController<ParkRecordDetailActivity>> OPENED = new ArrayList<>();

    /** The detail as Home and the bill list open it. */
    public static ParkRecordDetailActivity open(String uniqueId, int parkId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("unique_id", uniqueId);
        bundle.putInt("park_id", parkId);
        intent.putExtra("park_record_detail_bundle", bundle);
        // setup brings the screen to resumed; the controller just added is the last in the list,
        // and its activity is returned.
        OPENED.add(Robolectric.buildActivity(ParkRecordDetailActivity.class, intent).setup());
        return OPENED.get(OPENED.size() - 1).get();
    }

    /** Closes the details opened, which stops their 2-minute refresh timers. */
    @After
    public void closeOpened() {
        for (ActivityController<ParkRecordDetailActivity> controller : OPENED) {
            // The lifecycle needs pause, stop and destroy in this order.
            controller.pause().stop().destroy();
        }
        // Cleared so a later test does not tear down the same controllers twice.
        OPENED.clear();
    }

    public static ParkRecordDetailFragment fragment(ParkRecordDetailActivity detail) {
        return (ParkRecordDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.ui_container);
    }

    @Test
    public void payABillFromTheBalance() throws Exception {
        AppTests.logIn("13800000001", "123456");
        // Parked 90 minutes at 3 yuan for each hour begun.
        String uniqueId = ServerData.park(TestApplication.server, 1, "浙B12345", 1, "020101", 90);
        // Opens the detail with park id 2; the data binding gives typed access to the fragment's
        // views.
        ParkRecordDetailFragment fragment = fragment(open(uniqueId, 2));
        ParkRecordDetailBinding binding = DataBindingUtil.getBinding(fragment.getView());
        // 90 minutes begins two hours, 2 x 3 = 6.0; the wait of up to 10 seconds lets the bill
        // load.
        assertTrue(AppTests.await(new Shows(binding.payHintTv, "6.0"), 10000));
        assertTrue(binding.payHintTv.isShown());
        assertEquals("020101", binding.berthNumTv.getText().toString());
        assertEquals("确认支付", binding.payButton.getText().toString());
        // Tapping backBtn must show the toast that there is no plate photo.
        binding.backBtn.performClick();
        assertEquals("暂无车牌照片", ShadowToast.getTextOfLatestToast());

        binding.payButton.performClick();
        // Paying opens PaymentDialog in the fragment's child fragment manager, where the amount
        // shows with two decimals.
        PaymentDialog payment = AppTests.shown(fragment.getChildFragmentManager(), PaymentDialog.class, 10000);
        assertEquals("6.00", AppTests.text(payment.getView(), R.id.amount_tv));
        Dialog success = AppTests.pay(fragment.getChildFragmentManager());
        // The balance falls from 5000 to 4400, the 600 cents of a 6.00 bill.
        assertEquals(4400, ServerData.balance(TestApplication.server, "13800000001"));
        success.dismiss();
        // Once the success dialog is dismissed, the detail shows the paid status and 0.0 left to
        // pay.
        assertTrue(AppTests.await(new Shows(binding.statusTv, "已缴费，请尽快离场"), 10000));
        assertEquals("0.0", binding.payHintTv.getText().toString());
    }

    @Test
    public void aChangedAmountIsPromptedBeforePaymentAndAlipayLeavesItUnpaid() throws Exception {
        AppTests.logIn("13800000001", "123456");
        String uniqueId = ServerData.park(TestApplication.server, 1, "浙B12345", 1, "020101", 90);
        ParkRecordDetailFragment fragment = fragment(open(uniqueId, 2));
        ParkRecordDetailBinding binding = DataBindingUtil.getBinding(fragment.getView());
        assertTrue(AppTests.await(new Shows(binding.payHintTv, "6.0"), 10000));

        // Two hours more parked while the screen was open: 4 hours begun.
        ServerData.moveStart(TestApplication.server, uniqueId, 120);
        // Because the server amount changed, paying first shows BillChangePromptDialog, before any
        // payment dialog.
        binding.payButton.performClick();
        BillChangePromptDialog prompt = AppTests.shown(fragment.getChildFragmentManager(), BillChangePromptDialog.class, 10000);
        // 90 + 120 = 210 minutes begins four hours, 4 x 3 = 12.0.
        assertEquals("¥12.0", AppTests.text(prompt.getView(), R.id.fee_tv));
        assertEquals("210分钟", AppTests.text(prompt.getView(), R.id.duration_tv));
        prompt.getView().findViewById(R.id.confirm).performClick();

        PaymentDialog payment = AppTests.shown(fragment.getChildFragmentManager(), PaymentDialog.class, 10000);
        assertEquals("12.00", AppTests.text(payment.getView(), R.id.amount_tv));
        // Alipay is chosen instead of the balance; with no Alipay app a toast appears, the order
        // stays unpaid and the balance keeps its 5000.
        payment.getView().findViewById(R.id.alipay_chk).performClick();
        payment.getView().findViewById(R.id.pay_btn).performClick();
        assertTrue(AppTests.toastSays("未安装支付宝"));
        assertEquals(1, ServerData.unpaidBillOrders(TestApplication.server));
        assertEquals(5000, ServerData.balance(TestApplication.server, "13800000001"));
    }

    /** The view shows the text. */
    public static class Shows implements AppTests.Condition {
        final TextView view;
        final String text;

        public Shows(TextView view, String text) {
            this.view = view;
            this.text = text;
        }

        @Override
        public boolean holds() {
            // The text is read on each call, so the condition sees changes made after it was
            // built; only an exact match counts.
            return text.equals(view.getText().toString());
        }
    }
}

/*
 * Exercises booking a space and the shared payment dialog. open builds the booking screen from the
 * bundle the lot screens pass. pay taps the screen's pay button and waits for the PaymentDialog in
 * the screen fragment's child fragment manager. pickPackage chooses one of the server's book
 * packages from a wheel dialog. The tests check which way to pay the dialog preselects for a given
 * balance, that a recharge hides the balance, that a zero price is refused before any dialog, and
 * that third-party payments or a spent balance leave no paid booking on the server.
 */
package com.hikvision.park.book;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.PaymentDialog;
import com.hikvision.park.common.third.payment.PaymentSession;
import com.hikvision.park.common.third.payment.RechargeRequestParams;
import com.hikvision.park.user.book.UserBookOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.msp.ServerData;

import static com.hikvision.park.AppTests.toastSays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book a space and pay, and the payment flow's rules: which ways to pay the dialog offers, a
 * price of 0, third-party payments that stay unpaid and the server's balance check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BookOrderCreateTest {
    /**
     * The same user logs in and has its balance seeded and read back in every test.
     */
    private static final String PHONE = "13800000001";

    /** The booking screen as the lot detail, the map and rebooking open it. */
    static BookOrderCreateActivity open(int minutes, int price) {
        // The keys and the outer bundle's name must match what BookOrderCreateActivity reads.
        // minutes and price set the package shown on open, with price in hundredths of a yuan, so
        // open(60, 500) is one hour for 5.00 yuan.
        Bundle bundle = new Bundle();
        bundle.putInt("parking_id", 1);
        bundle.putString("parking_name", "新碶中心停车场");
        bundle.putString("parking_addr", "宁波市北仑区新碶街道中心路1号");
        bundle.putInt("duration", minutes);
        bundle.putInt("price", price);
        Intent intent = new Intent().putExtra("book_order_create_bundle", bundle);
        return Robolectric.buildActivity(BookOrderCreateActivity.class, intent).setup().get();
    }

    /** Taps the screen's pay button and waits for the payment dialog. */
    static View pay(FragmentActivity activity) throws Exception {
        activity.findViewById(R.id.pay_btn).performClick();
        // The dialog is added to the child fragment manager of the fragment in ui_container, not
        // to the activity's own manager, so it is looked up there.
        FragmentManager fm = activity.getSupportFragmentManager().findFragmentById(R.id.ui_container).getChildFragmentManager();
        return AppTests.shown(fm, PaymentDialog.class, 10000).getView();
    }

    /**
     * A ticked check box is how the dialog marks the way to pay it has chosen.
     */
    static boolean checked(View dialog, int id) {
        return ((CheckBox) dialog.findViewById(id)).isChecked();
    }

    @Test
    public void bookAndPayFromTheBalanceThenSeeItInMyBookings() throws Exception {
        AppTests.logIn(PHONE, "123456");
        BookOrderCreateActivity activity = open(60, 500);
        View dialog = pay(activity);
        // The starting balance covers the 500 price, so the balance is preselected.
        assertTrue(checked(dialog, R.id.balance_chk));
        AppTests.pay(activity.getSupportFragmentManager().findFragmentById(R.id.ui_container).getChildFragmentManager());
        // Paying 500 leaves 4500, so the account held 5000 before.
        assertEquals(4500, ServerData.balance(TestApplication.server, PHONE));

        UserBookOrderListActivity myBookings = Robolectric.buildActivity(UserBookOrderListActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) myBookings.findViewById(R.id.usable_list_recycler_view);
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                View row = rows.getChildAt(0);
                // A row passes only when it has both the booking button and this lot's name, so a
                // row that is still loading or belongs to another booking doesn't pass.
                return row != null && row.findViewById(R.id.book_order_btn) != null
                        && "新碶中心停车场".equals(AppTests.text(row, R.id.parking_name_tv));
            }
        }, 10000));
        assertEquals("取消预约", AppTests.text(rows.getChildAt(0), R.id.book_order_btn));
    }

    @Test
    public void dialogOffersTheBalanceOnlyWhenItCanPayReportsCancelAndRefusesAFreePackage() throws Exception {
        AppTests.logIn(PHONE, "123456");
        // A balance of 800 covers the 500 default but not the 900 package picked later. The
        // package added with price 0 for lot 1 is the one picked at index 3 at the end.
        ServerData.setBalance(TestApplication.server, PHONE, 800);
        ServerData.addBookPackage(TestApplication.server, 1, 15, 0);
        BookOrderCreateActivity activity = open(60, 500);
        View dialog = pay(activity);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.balance_payment_rl).getVisibility());
        assertTrue(checked(dialog, R.id.balance_chk));
        // Cancelling the dialog makes the payment flow report the cancellation in a toast.
        dialog.findViewById(R.id.cancel_tv_btn).performClick();
        assertTrue(toastSays("支付已取消"));

        // 2 hours for 9 yuan: the balance shows but can't pay, so Alipay is chosen
        pickPackage(activity, 2);
        dialog = pay(activity);
        // Both checks are needed: the balance row stays on screen with its note, but its check box
        // is gone, so the balance cannot be chosen.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.balance_not_enough_tv).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.balance_chk).getVisibility());
        assertTrue(checked(dialog, R.id.alipay_chk));
        dialog.findViewById(R.id.cancel_tv_btn).performClick();

        // a recharge is never paid from the balance
        RechargeRequestParams recharge = new RechargeRequestParams();
        // A recharge session is built directly and shown on the activity's own fragment manager,
        // so its dialog is looked up there rather than under ui_container.
        recharge.price = 5000;
        new PaymentSession.Builder(activity).setPaymentParams(recharge).create()
                .showPaymentDialog(activity.getSupportFragmentManager(), null);
        dialog = AppTests.shown(activity.getSupportFragmentManager(), PaymentDialog.class, 10000).getView();
        assertEquals(View.GONE, dialog.findViewById(R.id.balance_payment_rl).getVisibility());
        assertTrue(checked(dialog, R.id.alipay_chk));
        dialog.findViewById(R.id.cancel_tv_btn).performClick();

        // Index 3 is the free package added above. Its price of 0 is refused with a toast on the
        // pay tap, and no dialog is opened.
        pickPackage(activity, 3);
        activity.findViewById(R.id.pay_btn).performClick();
        assertTrue(toastSays("支付金额有误"));
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaidAndTheServerChecksTheBalance() throws Exception {
        AppTests.logIn(PHONE, "123456");
        BookOrderCreateActivity activity = open(60, 500);
        View dialog = pay(activity);
        // WeChat is not installed under Robolectric, so choosing it stops with a toast before any
        // payment.
        dialog.findViewById(R.id.wxpay_chk).performClick();
        dialog.findViewById(R.id.pay_btn).performClick();
        assertTrue(toastSays("未安装微信"));

        // Registering Alipay's package name makes the shadow package manager report the app as
        // installed. The Alipay path then goes on to the payment call, which fails here.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(activity.getPackageManager()).installPackage(alipay);
        dialog = pay(activity);
        dialog.findViewById(R.id.alipay_chk).performClick();
        dialog.findViewById(R.id.pay_btn).performClick();
        assertTrue(toastSays("支付失败"));
        // The server holds one book order from each of the two attempts, in this order, and
        // neither has been paid.
        assertEquals(Arrays.asList("book 3 0", "book 2 0"), ServerData.orders(TestApplication.server, PHONE));

        // the balance was spent while the dialog was open
        dialog = pay(activity);
        // The balance drops to 100 after the dialog has already chosen the balance for the 500
        // price, so only the server's check can refuse the payment.
        ServerData.setBalance(TestApplication.server, PHONE, 100);
        dialog.findViewById(R.id.pay_btn).performClick();
        assertTrue(toastSays("余额不足"));
        // The refusal creates no booking for lot 1 and leaves the 100 untouched.
        assertEquals(0, ServerData.bookOrders(TestApplication.server, PHONE, 1).size());
        assertEquals(100, ServerData.balance(TestApplication.server, PHONE));
    }

    /** Taps the package, waits for the server's packages and picks the one at the index. */
    static void pickPackage(BookOrderCreateActivity activity, int index) throws Exception {
        // The latest dialog is taken before the tap and passed to AppTests.picker, so a dialog
        // shown earlier is not mistaken for the one this tap opens.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.book_package_tv).performClick();
        Dialog picker = AppTests.picker(before);
        NumberPicker wheel = AppTests.findWheel(picker.getWindow().getDecorView());
        wheel.setValue(index);
        picker.findViewById(R.id.confirm_btn).performClick();
    }
}

/*
 * Buys a lot's coupon from the balance and checks how the lot's coupon list writes each coupon
 * kind. openLotCoupons builds the list the way the lot detail opens it. It waits until the
 * server's four coupons are bound and at least one row is laid out. The purchase goes through the
 * shared pay helper, and the charge is read back from the server. The bought coupon is then found
 * among the user's unused coupons, reached from Home.
 */
package com.hikvision.park.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.home.HomeActivity;
import com.hikvision.park.user.coupon.UserCouponListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.msp.ServerData;

import static com.hikvision.park.AppTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A lot's coupon bought from the balance, as the lot detail opens the lot's coupons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ParkingLotCouponListTest {

    private static final String PHONE = "13800000001";

    @Test
    public void buyLotCouponFromBalanceAndSeeItInMyCoupons() throws Exception {
        AppTests.logIn(PHONE, "123456");
        ParkingLotCouponListActivity activity = openLotCoupons();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.parking_coupon_list_recycler_view);
        // The first coupon sells for 4.00 yuan. My Coupons later shows its value as 5.0.
        assertEquals("售价：4.00元", text(list.getChildAt(0), R.id.pay_amount_or_coupon_code_tv));
        list.getChildAt(0).findViewById(R.id.right_btn_tv).performClick();
        Dialog success = AppTests.pay(activity.getSupportFragmentManager().findFragmentById(R.id.ui_container)
                .getChildFragmentManager());
        assertEquals(activity.getString(R.string.congratulation_for_coupon_purchase_success),
                ((TextView) success.findViewById(R.id.prompt_tv)).getText().toString());
        // From a balance of 5000, the 4.00 yuan price (400) leaves 4600.
        assertEquals(5000 - 400, ServerData.balance(TestApplication.server, PHONE));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigateToUserCoupon(null);
        UserCouponListActivity mine = Robolectric.buildActivity(UserCouponListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The bought coupon is the single unused row. That row shows its code where the lot list
        // showed the price.
        RecyclerView unused = AppTests.awaitRows((RecyclerView) mine.findViewById(R.id.unused_list_recycler_view), 1);
        assertEquals("¥5.0", text(unused.getChildAt(0), R.id.coupon_value_tv));
        assertEquals("新碶中心停车场", text(unused.getChildAt(0), R.id.parking_name_tv));
        assertEquals("券码：2018000005", text(unused.getChildAt(0), R.id.pay_amount_or_coupon_code_tv));
    }

    /** The four kinds: cash in yuan, discount in tenths, free, minutes. */
    @Test
    public void couponKindTexts() throws Exception {
        AppTests.logIn(PHONE, "123456");
        RecyclerView list = (RecyclerView) openLotCoupons().findViewById(R.id.parking_coupon_list_recycler_view);
        // The two arrays go by position: row 0 is cash, 1 discount, 2 free and 3 minutes.
        String[] values = {"¥5.0", "8.5折", "免费", "30分钟"};
        String[] names = {"现金券", "折扣券", "免单券", "减时券"};
        for (int i = 0; i < values.length; i++) {
            // Scrolling and then idling the main looper lets the list bind the row at position i.
            // Without this, findViewByPosition can return null for a row that was off screen.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            assertEquals(values[i], text(row, R.id.coupon_value_tv));
            assertEquals(names[i], text(row, R.id.coupon_name_tv));
        }
    }

    /** Opens lot 1's coupons as the lot detail does and waits for its four coupons. */
    private static ParkingLotCouponListActivity openLotCoupons() throws Exception {
        Intent intent = new Intent().putExtra("park_id", Integer.valueOf(1));
        ParkingLotCouponListActivity activity = Robolectric.buildActivity(ParkingLotCouponListActivity.class, intent)
                .setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.parking_coupon_list_recycler_view);
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                // Four items plus at least one child means the server's data has arrived and there
                // are rows to read.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0;
            }
        }, 10000));
        return activity;
    }
}

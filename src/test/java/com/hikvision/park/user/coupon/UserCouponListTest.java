/*
 * Checks the logged-in user's coupon screen, opened from Home the way the app opens it: the
 * unused, used and expired tabs each fill their own list from the server, and a lot's coupon row
 * leads to that lot's coupon list inside the same activity. A second test adds 25 coupons through
 * ServerData and follows the unused list to its last page. Each wait goes through awaitRows or
 * AppTests.await and polls a condition up to the 10000 timeout, because the rows arrive after the
 * activity is set up.
 */
package com.hikvision.park.user.coupon;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.coupon.ParkingLotCouponListFragment;
import com.hikvision.park.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.msp.ServerData;

import static com.hikvision.park.AppTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My coupons in three tabs; a lot's coupon offers that lot's coupons in place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UserCouponListTest {

    /**
     * Both tests log in with this account, and ServerData.giveCoupons looks the user up by the
     * same phone.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void couponTabsAndMoreCouponsOfALot() throws Exception {
        AppTests.logIn(PHONE, "123456");
        UserCouponListActivity activity = openMyCoupons();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        final RecyclerView unused = awaitRows(activity, R.id.unused_list_recycler_view, 2);
        // Row 1 is the coupon with code 2018000003. Its right button shows the gift text, is not
        // clickable and has the state icon visible.
        View gift = unused.getChildAt(1);
        assertEquals("券码：2018000003", text(gift, R.id.pay_amount_or_coupon_code_tv));
        assertEquals(activity.getString(R.string.gift_coupon), text(gift, R.id.right_btn_tv));
        assertFalse(gift.findViewById(R.id.right_btn_tv).isClickable());
        assertEquals(View.VISIBLE, gift.findViewById(R.id.coupon_state_iv).getVisibility());

        // Each tab has its own RecyclerView id, so selecting a tab and waiting on that id reads
        // that tab's rows and not the unused list.
        tabs.getTabAt(1).select();
        assertEquals("券码：2018000001", text(awaitRows(activity, R.id.used_list_recycler_view, 1).getChildAt(0),
                R.id.pay_amount_or_coupon_code_tv));
        tabs.getTabAt(2).select();
        assertEquals("券码：2018000002", text(awaitRows(activity, R.id.expired_list_recycler_view, 1).getChildAt(0),
                R.id.pay_amount_or_coupon_code_tv));

        // Keeps the adapter shown now so the wait below can tell that returning to tab 0 built a
        // new one.
        final RecyclerView.Adapter shown = unused.getAdapter();
        tabs.getTabAt(0).select();
        // the tab reloads its first page into a new adapter
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                // A changed adapter alone is not enough: the list must also have laid out more
                // than one row again before row 0 is read.
                return unused.getAdapter() != shown && unused.getChildCount() > 1;
            }
        }, 10000));
        View lotCoupon = unused.getChildAt(0);
        assertEquals(activity.getString(R.string.more_coupon), text(lotCoupon, R.id.right_btn_tv));
        // The more-coupons button swaps the fragment in ui_container for
        // ParkingLotCouponListFragment instead of starting an activity.
        lotCoupon.findViewById(R.id.right_btn_tv).performClick();
        // Runs what the click posted to the main looper, so the fragment transaction has run
        // before the container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ui_container)
                instanceof ParkingLotCouponListFragment);
        assertEquals("新碶中心停车场", text(awaitRows(activity, R.id.parking_coupon_list_recycler_view, 1).getChildAt(0),
                R.id.parking_name_tv));
    }

    /** Pages of 20 after the last coupon code held, until the server has no next page. */
    @Test
    public void unusedCouponsPageByLastCode() throws Exception {
        AppTests.logIn(PHONE, "123456");
        // Adds coupons 2019000000 to 2019000024 for parkId 1. With the two coupons the user
        // already holds that makes 27 unused, because the full list below has 28 rows: 27 coupons
        // plus the load-more row.
        ServerData.giveCoupons(TestApplication.server, PHONE, 25);
        final UserCouponListActivity activity = openMyCoupons();
        final RecyclerView unused = awaitRows(activity, R.id.unused_list_recycler_view, 2);
        // 20 coupons and the load-more row
        assertEquals(21, unused.getAdapter().getItemCount());
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                // Each poll scrolls to the last row so the load-more row is laid out, which brings
                // the next page and lets its text be read.
                unused.scrollToPosition(unused.getAdapter().getItemCount() - 1);
                View last = unused.getLayoutManager().findViewByPosition(unused.getAdapter().getItemCount() - 1);
                // 28 rows are the first page of 20, the next 7 coupons and the load-more row. The
                // wait ends only when that row also shows the no-more text.
                return unused.getAdapter().getItemCount() == 28 && last != null
                        && activity.getString(R.string.no_more).equals(text(last, R.id.load_more_tv));
            }
        }, 10000));
        // Position 26 is the last coupon, just above the load-more row at 27. It is 2018000003, so
        // the held coupon comes after the 25 new ones.
        View lastCoupon = unused.getLayoutManager().findViewByPosition(26);
        assertEquals("券码：2018000003", text(lastCoupon, R.id.pay_amount_or_coupon_code_tv));
    }

    /**
     * Goes through Home's navigateToUserCoupon and builds the list activity from the intent Home
     * started, so it gets the same extras the app passes.
     */
    private static UserCouponListActivity openMyCoupons() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigateToUserCoupon(null);
        return Robolectric.buildActivity(UserCouponListActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
    }

    /** Waits until the list shows at least the given number of rows. */
    private static RecyclerView awaitRows(UserCouponListActivity activity, int listId, final int rows) throws Exception {
        // The list view exists as soon as the activity is set up, but its adapter and rows come
        // later, so the condition checks for a null adapter first.
        final RecyclerView list = (RecyclerView) activity.findViewById(listId);
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                // Requires row 0 to hold a coupon-code view, so a row without one, such as the
                // load-more row, does not count as coupon rows.
                return list.getAdapter() != null && list.getChildCount() >= rows
                        && list.getChildAt(0).findViewById(R.id.pay_amount_or_coupon_code_tv) != null;
            }
        }, 10000));
        return list;
    }
}

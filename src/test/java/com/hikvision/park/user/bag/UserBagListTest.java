/*
 * Checks the monthly package list opened from Home: the usable tab renews a package paid from the
 * balance, and the expired tab starts a new city-wide purchase. The test sets the balance on the
 * server and drives the renew picker and payment through AppTests. It then verifies both the
 * server balance and the reloaded row. Waits poll for up to 10 s because the lists load in the
 * background.
 */
package com.hikvision.park.user.bag;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.common.util.DateUtils;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.bag.universal.UniversalBagOrderCreateActivity;
import com.hikvision.park.beilun.R;
import com.hikvision.park.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My monthly packages; a valid one is renewed for the lot's package and paid from the
 * balance, an ended one is bought again as a city-wide package for its plate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UserBagListTest {

    /**
     * The account whose balance the server sets and reports; it must match the login below.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void renewValidBagAndRebuyEndedOne() throws Exception {
        AppTests.logIn(PHONE, "123456");
        // 100000 leaves room for the 20000 renewal that is subtracted and checked later.
        ServerData.setBalance(TestApplication.server, PHONE, 100000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The click handler is called directly with no view; the intent it starts is picked up on
        // the next line.
        home.navigateToUserBag(null);
        UserBagListActivity activity = Robolectric.buildActivity(UserBagListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        final RecyclerView usable = AppTests.awaitRows(
                (RecyclerView) activity.findViewById(R.id.usable_list_recycler_view), 1);
        final View row = usable.getChildAt(0);
        assertEquals("新碶中心停车场", AppTests.text(row, R.id.parking_name_tv));
        // The first usable package is near its end, so its coming-due mark shows before the
        // renewal.
        assertEquals(View.VISIBLE, row.findViewById(R.id.coming_due_iv).getVisibility());
        // Each renew button carries its package as its tag; the renewal should push the end
        // exactly one calendar month further.
        BagOrderInfo bag = (BagOrderInfo) row.findViewById(R.id.renew_btn).getTag();
        Calendar renewedEnd = Calendar.getInstance();
        renewedEnd.setTimeInMillis(Long.valueOf(bag.getEndTime()));
        renewedEnd.add(Calendar.MONTH, 1);

        row.findViewById(R.id.renew_btn).performClick();
        // Confirms the picker's preselected choice; the payment screen then opens in the container
        // fragment's child fragment manager.
        AppTests.picker(null).findViewById(R.id.confirm_btn).performClick();
        AppTests.pay(activity.getSupportFragmentManager().findFragmentById(R.id.ui_container).getChildFragmentManager());
        assertEquals(100000 - 20000, ServerData.balance(TestApplication.server, PHONE));
        // the success dialog closes itself after 3 s and the list reloads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The reloaded row must show the old end plus one month, and the coming-due mark must be
        // gone.
        final String renewedDue = activity.getString(R.string.due_to_format, DateUtils.formatDate(renewedEnd.getTimeInMillis()));
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                View first = usable.getChildAt(0);
                return renewedDue.equals(AppTests.text(first, R.id.due_date_tv))
                        && first.findViewById(R.id.coming_due_iv).getVisibility() == View.GONE;
            }
        }, 10000));

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView expired = AppTests.awaitRows(
                (RecyclerView) activity.findViewById(R.id.expired_list_recycler_view), 1);
        TextView name = (TextView) expired.getChildAt(0).findViewById(R.id.parking_name_tv);
        assertEquals("明州路路内停车区", name.getText().toString());
        // An ended package is drawn in the expired text colour, and its button reads rebag instead
        // of renew.
        assertEquals(activity.getResources().getColor(R.color.expired_bag_item_text_color), name.getCurrentTextColor());
        TextView rebag = (TextView) expired.getChildAt(0).findViewById(R.id.renew_btn);
        assertEquals(activity.getString(R.string.rebag), rebag.getText().toString());
        rebag.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UniversalBagOrderCreateActivity.class.getName(), next.getComponent().getClassName());
        // The new purchase opens for the same plate, carried in the create bundle.
        assertEquals("浙B12345", next.getBundleExtra("bag_order_create_bundle").getString("plate_no"));
    }
}

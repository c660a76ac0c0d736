/*
 * Buys a monthly package for a logged-in user's bound plate, and checks the package dialog's texts
 * and the submit button's rules. The first test seeds the balance on the server and buys the first
 * package through the shared pay helper. It then checks the charge and finds the new package in
 * the user's package list. The second test uses a user without a plate: the drawer entry refuses,
 * and the screen built directly never enables submit. Both tests use pickPackage to open the
 * dialog, turn its wheel and confirm.
 */
package com.hikvision.park.bag.universal;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.home.HomeActivity;
import com.hikvision.park.user.bag.UserBagListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A city-wide monthly package bought from the Home drawer, paid from the balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UniversalBagOrderCreateTest {

    /**
     * The same user logs in, has its balance seeded and has its balance read back, so one constant
     * keeps these three in step.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void buyCityWidePackageFromBalanceAndSeeItListed() throws Exception {
        AppTests.logIn(PHONE, "123456");
        // Amounts are in hundredths of a yuan, as 30000 for the 300.00 package below shows, so
        // 100000 is 1000.00 yuan.
        ServerData.setBalance(TestApplication.server, PHONE, 100000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigateToCreateBagOrder(null);
        UniversalBagOrderCreateActivity activity = Robolectric.buildActivity(UniversalBagOrderCreateActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("浙B12345 蓝", ((TextView) activity.findViewById(R.id.plate_tv)).getText().toString());
        // Submit stays disabled until a package is picked, even though the plate is already filled
        // in.
        assertFalse(activity.findViewById(R.id.submit_btn).isEnabled());

        pickPackage(activity, 0);
        assertTrue(activity.findViewById(R.id.submit_btn).isEnabled());
        activity.findViewById(R.id.submit_btn).performClick();
        // AppTests.pay is given the child fragment manager of the fragment in ui_container, which
        // is where this screen's payment dialog lives. It returns the success dialog.
        Dialog success = AppTests.pay(activity.getSupportFragmentManager().findFragmentById(R.id.ui_container)
                .getChildFragmentManager());
        assertEquals(activity.getString(R.string.congratulation_for_bag_success),
                ((TextView) success.findViewById(R.id.prompt_tv)).getText().toString());
        // Index 0 is the 300.00 yuan package, so 100000 - 30000 leaves 70000.
        assertEquals(100000 - 30000, ServerData.balance(TestApplication.server, PHONE));

        home.navigateToUserBag(null);
        UserBagListActivity bags = Robolectric.buildActivity(UserBagListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits for two rows in the usable list. The first row is expected to be the package just
        // bought, on the same plate.
        RecyclerView list = AppTests.awaitRows((RecyclerView) bags.findViewById(R.id.usable_list_recycler_view), 2);
        assertEquals("北仑区全域通用", AppTests.text(list.getChildAt(0), R.id.parking_name_tv));
        assertEquals("浙B12345 蓝", AppTests.text(list.getChildAt(0), R.id.plate_no_tv));
    }

    /**
     * The package dialog shows months, years, and years with months; submit needs both a package
     * and a plate, and the drawer entry needs a bound plate.
     */
    @Test
    public void packageTextsAndSubmitNeedsPackageAndPlate() throws Exception {
        AppTests.logIn("13800000002", "654321");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigateToCreateBagOrder(null);
        // No activity is started, because this user has no bound plate.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.bind_plate_first), ShadowToast.getTextOfLatestToast());

        // The screen the drawer refused is built straight from an empty Intent, so the dialog and
        // submit rules can still be checked without a plate.
        UniversalBagOrderCreateActivity activity = Robolectric.buildActivity(UniversalBagOrderCreateActivity.class,
                new Intent()).setup().get();
        NumberPicker wheel = pickPackage(activity, 3);
        // Durations are written in years and months. For example, 12 months shows as 1年 and 14
        // months as 1年2个月, and the price follows after three spaces.
        assertEquals(Arrays.asList("1个月   300.00元", "3个月   850.00元", "1年   3200.00元", "1年2个月   3600.00元"),
                Arrays.asList(wheel.getDisplayedValues()));
        assertEquals("1年2个月   3600.00元", ((TextView) activity.findViewById(R.id.bag_package_tv)).getText().toString());
        // A package is now picked but there is still no plate, so submit stays disabled.
        assertFalse(activity.findViewById(R.id.submit_btn).isEnabled());
    }

    /** Opens the package dialog, turns its wheel to the index and confirms; returns the wheel. */
    private static NumberPicker pickPackage(UniversalBagOrderCreateActivity activity, int index) throws Exception {
        activity.findViewById(R.id.choose_bag_package_rl).performClick();
        Dialog dialog = AppTests.picker(null);
        NumberPicker wheel = AppTests.findWheel(dialog.getWindow().getDecorView());
        // setValue only turns the wheel. The choice takes effect when confirm_btn is clicked.
        wheel.setValue(index);
        dialog.findViewById(R.id.confirm_btn).performClick();
        return wheel;
    }
}

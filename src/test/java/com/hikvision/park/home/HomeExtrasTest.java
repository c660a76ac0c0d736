/*
 * Covers the smaller Home actions without logging in: the customer-service button's
 * confirm-then-call flow, the toast it shows when the server has no phone number, the
 * nearby-services toast and the first-run guide. The guide test removes the stored APP_OPEN_TIMES
 * counter so Home treats the launch as the first and starts the guide. It then builds a second
 * Home to show that the guide is not started again.
 */
package com.hikvision.park.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Call customer service, nearby services, the first-run guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class HomeExtrasTest {

    @Test
    public void customerServiceIsCalledAfterConfirming() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.customer_service_tv_btn).performClick();
        // The confirm dialog is a fragment looked up by class in Home's fragment manager, with up
        // to ten seconds' wait; the call Intent is only started after its positive button.
        ConfirmDialog dialog = AppTests.shown(home.getSupportFragmentManager(), ConfirmDialog.class, 10000);
        dialog.getView().findViewById(R.id.positive_btn).performClick();

        Intent call = shadowOf(home).getNextStartedActivity();
        // ACTION_CALL with a tel: URI dials directly, and the number in the data is the one the
        // server supplied.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getData().toString());
    }

    @Test
    public void noCustomerServicePhoneShowsItsToastAndNearbyServicesAreNotSupported() throws Exception {
        // The empty phone number is set on the server before Home is built, so Home only ever
        // loads the empty value.
        ServerData.setServicePhone(TestApplication.server, "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.customer_service_tv_btn).performClick();
        assertTrue(AppTests.toastSays(home.getString(R.string.customer_service_phone_not_config)));

        home.findViewById(R.id.nearby_service_rl).performClick();
        // The nearby-services toast is read from the latest toast right after the click, with no
        // waiting.
        assertEquals(home.getString(R.string.not_support_nearby_service), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstOpenShowsTheGuideOnce() throws Exception {
        // Removing the counter key makes this launch count as the first open, which is what starts
        // the guide.
        SPUtils.remove(RuntimeEnvironment.getApplication(), "APP_OPEN_TIMES");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        guide.findViewById(R.id.access_btn).performClick();
        assertTrue(guide.isFinishing());

        // A second Home, built after the guide has run once, starts no activity, so the next
        // started Intent is null.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

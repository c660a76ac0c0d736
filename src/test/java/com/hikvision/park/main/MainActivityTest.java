/*
 * Tests the nearby-parking map screen, opened from Home's park-guide button, against three seeded
 * lots numbered 1 to 3. openMap builds MainActivity from the Intent Home started, keeps its
 * controller in map and waits for three markers; leaveMap pauses that controller after each test.
 * Helpers read marker extras by position, tap a card button in the info pager by lot id, compare a
 * generated marker bitmap with a drawable and join the list's row names. The tests cover marker
 * extras and pager sync, the free-space poll, dragging the map, card buttons gated by lot state,
 * login and plate, marker icon choice, list sorting and the navigation Intent.
 */
package com.hikvision.park.main;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.GlobalVariables;
import com.hikvision.common.widget.InfiniteViewPager;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.bag.universal.UniversalBagOrderCreateActivity;
import com.hikvision.park.beilun.R;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.coupon.ParkingLotCouponListActivity;
import com.hikvision.park.detail.ParkingDetailFragment;
import com.hikvision.park.home.HomeActivity;
import com.hikvision.park.loginregister.LoginRegisterActivity;
import com.hikvision.park.main.parkinglist.ParkingListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Nearby parking on the map, as a list and navigating to a lot, against the
 * stand-in server; the device is in Beilun, near the seed's lots 3, 1 and 2 (in that order).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MainActivityTest {

    /** Waits until the map holds exactly count markers. */
    static boolean awaitMarkers(final MainActivity activity, final int count) throws Exception {
        // Polls up to ten seconds for a marker at index count - 1 and none at index count; for
        // count 3, indexes 0 to 2 must exist and 3 must be null, so both a fourth marker and a
        // missing third one fail.
        return AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return activity.mapController.getMarkerExtraInfo(count - 1) != null
                        && activity.mapController.getMarkerExtraInfo(count) == null;
            }
        }, 10000);
    }

    /**
     * Controller of the map opened by openMap; it stays null in tests that never open the map,
     * which leaveMap checks.
     */
    private ActivityController<MainActivity> map;

    /** Opens the map as Home's park-guide button does. */
    MainActivity openMap() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.park_guide_tv_btn).performClick();
        // nextStarted waits up to ten seconds for Home to start an activity, and the map is built
        // from that Intent so it gets Home's extras.
        map = Robolectric.buildActivity(MainActivity.class, AppTests.nextStarted(home, 10000)).setup();
        // Three markers are expected because the device position is near all three seeded lots.
        assertTrue(awaitMarkers(map.get(), 3));
        return map.get();
    }

    /** Pausing the map stops its free-space poll, which would go on into later tests. */
    @After
    public void leaveMap() {
        if (map != null) {
            map.pause();
        }
    }

    static int parkIdAt(MainActivity activity, int position) {
        // Marker extras are a Bundle whose park_id names the lot at that position; position 0
        // gives lot 3, the nearest.
        return activity.mapController.getMarkerExtraInfo(position).getInt("park_id");
    }

    /** Taps the card button of the lot shown in the info pager. */
    static void clickCard(MainActivity activity, int parkId, int buttonId) {
        // Idling the main looper lets the pager create its pages before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.parking_info_view_pager);
        // The pager can hold several pages at once, so the button is matched by its tag, which
        // carries the lot id; Integer.valueOf(parkId).equals compares by value and returns false
        // for a null tag. If no page matches, the test fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(buttonId);
            if (Integer.valueOf(parkId).equals(button.getTag())) {
                button.performClick();
                return;
            }
        }
        fail("no card for lot " + parkId);
    }

    @Test
    public void nearbyLotsShowAsMarkersInStepWithTheInfoPagerAndFollowTheMap() throws Exception {
        final MainActivity activity = openMap();
        assertEquals(3, parkIdAt(activity, 0));
        // Lot 3 is marked offline, lot 2 short of spaces, and lot 1 has 35 free spaces.
        assertTrue(activity.mapController.getMarkerExtraInfo(0).getBoolean("is_offline"));
        assertTrue(activity.mapController.getMarkerExtraInfoById(2).getBoolean("is_short"));
        assertEquals(35, activity.mapController.getMarkerExtraInfoById(1).getInt("left_space_num"));
        final TextView address = (TextView) activity.findViewById(R.id.pole_location_tv);
        assertTrue(address.getText().toString().startsWith("浙江省宁波市北仑区"));

        // a marker tap shows its lot in the pager; paging selects the page's marker
        InfiniteViewPager pager = (InfiniteViewPager) activity.findViewById(R.id.parking_info_view_pager);
        assertEquals(View.GONE, pager.getVisibility());
        // Index 1 is the second-nearest lot, lot 1; tapping it makes the hidden pager visible and
        // selects that marker.
        activity.onMarkerClick(activity.mapController.getMarkerExtraInfo(1));
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertTrue(activity.mapController.isMarkerSelected(1));
        // The pager is infinite, so the current item modulo 3 gives the lot's position among the
        // three markers; moving to item 2 selects marker 2.
        assertEquals(1, pager.getCurrentItem() % 3);
        pager.setCurrentItem(2);
        assertTrue(activity.mapController.isMarkerSelected(2));

        // the free-space poll updates the markers
        ServerData.setLeftSpaces(TestApplication.server, 1, 3);
        // Runs one poll by hand instead of waiting for the timer, after setting lot 1 to 3 free
        // spaces on the server.
        new RefreshTimerTask((NearbyParkPresenter) activity.mPresenter).run();
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return activity.mapController.getMarkerExtraInfoById(1).getInt("left_space_num") == 3;
            }
        }, 10000));
        // With 3 free spaces lot 1 is now flagged short, where with 35 it was not.
        assertTrue(activity.mapController.getMarkerExtraInfoById(1).getBoolean("is_short"));

        // dragging the map west to Daqi: new address, only lot 3 is near
        View mapView = activity.findViewById(R.id.mapview);
        // A synthetic drag at y 200: down at x 40, eight moves of 157 / 8, about 19.6 px, 20 ms
        // apart, and up at x 197 after 300 ms, 157 px in all.
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 200, 0));
        for (int k = 1; k <= 8; k++) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, MotionEvent.ACTION_MOVE, 40 + 157f * k / 8, 200, 0));
        }
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 197, 200, 0));
        // After the drag only lot 3 remains, the address changes to the new position and the pager
        // is hidden again.
        assertTrue(awaitMarkers(activity, 1));
        assertEquals(3, parkIdAt(activity, 0));
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return address.getText().toString().endsWith("大碶路");
            }
        }, 10000));
        assertEquals(View.GONE, pager.getVisibility());
    }

    @Test
    public void cardButtonsAreGatedByLotStateLoginAndPlate() throws Exception {
        MainActivity activity = openMap();
        // onMarkerClick brings that lot's card into the pager before clickCard taps a button on
        // it.
        activity.onMarkerClick(activity.mapController.getMarkerExtraInfoById(3));
        clickCard(activity, 3, R.id.book_tv_layout);
        // Offline lot 3 refuses booking; lot 2 has no coupons and does not support booking.
        assertTrue(AppTests.toastSays(activity.getString(R.string.parking_lot_offline)));
        activity.onMarkerClick(activity.mapController.getMarkerExtraInfoById(2));
        clickCard(activity, 2, R.id.coupon_tv_layout);
        assertTrue(AppTests.toastSays(activity.getString(R.string.parking_lot_no_coupon)));
        clickCard(activity, 2, R.id.book_tv_layout);
        assertTrue(AppTests.toastSays(activity.getString(R.string.parking_lot_not_support_book)));

        // With the token cleared, booking lot 1 opens the login screen instead.
        GlobalVariables.getInstance(activity).setToken(null);
        activity.onMarkerClick(activity.mapController.getMarkerExtraInfoById(1));
        clickCard(activity, 1, R.id.book_tv_layout);
        assertEquals(LoginRegisterActivity.class.getName(),
                AppTests.nextStarted(activity, 10000).getComponent().getClassName());
        // This second account gets the bind-plate toast from the bag button.
        AppTests.logIn("13800000002", "654321");
        clickCard(activity, 1, R.id.bag_tv_layout);
        assertTrue(AppTests.toastSays(activity.getString(R.string.bind_plate_first)));

        // The first account passes the checks: coupons open with park_id 1 and the bag button
        // opens order creation.
        AppTests.logIn("13800000001", "123456");
        clickCard(activity, 1, R.id.coupon_tv_layout);
        Intent coupons = AppTests.nextStarted(activity, 10000);
        assertEquals(ParkingLotCouponListActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals(1, coupons.getIntExtra("park_id", 0));
        clickCard(activity, 1, R.id.bag_tv_layout);
        assertEquals(UniversalBagOrderCreateActivity.class.getName(),
                AppTests.nextStarted(activity, 10000).getComponent().getClassName());
        // booking: the lot's packages from the server, the first one picked
        clickCard(activity, 1, R.id.book_tv_layout);
        // Booking first shows a picker of the lot's packages; confirming it with no change passes
        // the first package, 30 for duration and 300 for price, in the order bundle.
        AppTests.picker(null).findViewById(R.id.confirm_btn).performClick();
        Intent booking = AppTests.nextStarted(activity, 10000);
        assertEquals(BookOrderCreateActivity.class.getName(), booking.getComponent().getClassName());
        Bundle book = booking.getBundleExtra("book_order_create_bundle");
        assertEquals(1, book.getInt("parking_id"));
        assertEquals(30, book.getInt("duration"));
        assertEquals(300, book.getInt("price"));
    }

    @Test
    public void markerIconShowsOfflineBeforeShortageAndTheSelection() {
        // The expected drawables show the rule: an offline lot gets the offline icon even though a
        // shortage would apply, and the selected case uses the selected parking-lot variant.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertIcon(R.drawable.ic_marker_roadside_parking_enough, MarkerBitmapHelper.createMarkerBitmap(res, false, true, 35, false, 1));
        assertIcon(R.drawable.ic_marker_roadside_parking_short, MarkerBitmapHelper.createMarkerBitmap(res, true, true, 3, false, 1));
        assertIcon(R.drawable.ic_marker_roadside_parking_offline, MarkerBitmapHelper.createMarkerBitmap(res, true, false, 0, false, 1));
        assertIcon(R.drawable.ic_marker_parking_lot_short_sel, MarkerBitmapHelper.createMarkerBitmap(res, true, true, 3, true, 2));
    }

    static void assertIcon(int expectedRes, Bitmap marker) {
        // Only the size and one pixel, in the centre column three rows from the top, are compared
        // rather than the whole bitmap.
        Bitmap expected = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), expectedRes);
        assertEquals(expected.getWidth(), marker.getWidth());
        assertEquals(expected.getHeight(), marker.getHeight());
        assertEquals(expected.getPixel(expected.getWidth() / 2, 3), marker.getPixel(marker.getWidth() / 2, 3));
    }

    @Test
    public void parkingListSortsByDistanceAndByFreeSpacesWithOfflineLotsLast() throws Exception {
        // Lot 3 gets 50 free spaces, the most, yet it stays last in the free-space order because
        // it is offline; by distance the order is lots 3, 1, 2.
        ServerData.setLeftSpaces(TestApplication.server, 3, 50);
        MainActivity main = openMap();
        main.showParkingList((View) null);
        Intent intent = AppTests.nextStarted(main, 10000);
        assertEquals(ParkingListActivity.class.getName(), intent.getComponent().getClassName());
        ParkingListActivity list = Robolectric.buildActivity(ParkingListActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.parking_list_recycler_view);
        assertEquals("大碶商业广场停车场,新碶中心停车场,明州路路内停车区", names(rows));

        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals("新碶中心停车场,明州路路内停车区,大碶商业广场停车场", names(rows));

        rows.getChildAt(0).performClick();
        // Executing pending transactions commits the detail fragment the row click added, so it
        // can be found in the container.
        list.getSupportFragmentManager().executePendingTransactions();
        ParkingDetailFragment detail = (ParkingDetailFragment) list.getSupportFragmentManager().findFragmentById(R.id.ui_container);
        assertEquals(1, detail.getArguments().getInt("park_id"));
    }

    static String names(RecyclerView rows) {
        // Idling first lets the RecyclerView lay out its rows; names are joined with commas, with
        // no comma before the first.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            sb.append(i > 0 ? "," : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.parking_name_tv)).getText());
        }
        return sb.toString();
    }

    @Test
    public void naviOnTheCardStartsTheMapAppWithTheRouteFromHere() throws Exception {
        MainActivity activity = openMap();
        ComponentName mapApp = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.NaviActivity");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Registers an activity with a VIEW filter in the default category for the baidumap
        // scheme, so the package manager reports a handler for the route Intent.
        packages.addActivityIfNotPresent(mapApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("baidumap");
        packages.addIntentFilterForActivity(mapApp, filter);

        activity.onMarkerClick(activity.mapController.getMarkerExtraInfoById(1));
        clickCard(activity, 1, R.id.navi_tv);
        Intent navi = AppTests.nextStarted(activity, 10000);
        assertNotNull(navi);
        Uri route = navi.getData();
        assertEquals("baidumap", route.getScheme());
        // The origin is the self-location label with the device position; the destination is lot
        // 1's coordinates, and mode only has to be non-empty.
        assertEquals("name:" + activity.getString(R.string.self_location) + "|latlng:29.87,121.84",
                route.getQueryParameter("origin"));
        assertEquals("latlng:29.9052,121.856", route.getQueryParameter("destination"));
        assertFalse(route.getQueryParameter("mode").isEmpty());
    }
}

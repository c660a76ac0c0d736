/*
 * Checks the bookable-lot list's three tabs and the search-result list. names reads the lot names
 * from the rows, and shows polls until those names match the expected ones. On every try shows
 * measures and lays out the RecyclerView so its rows exist. The first test steps through the tabs,
 * waits for a device location before the nearby tab, and switches tabs quickly so two nearby
 * requests overlap. It then opens a lot's detail. The second test builds the search screen from a
 * searched place and checks that pausing and resuming reloads the list with a single divider.
 */
package com.hikvision.park.bookparking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.bookparking.searchparkingresult.SearchParkingResultActivity;
import com.hikvision.park.detail.ParkingDetailActivity;
import com.hikvision.park.common.bean.SearchElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The bookable lots, the partner lots and the lots near the device, then lots near a searched
 * place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BookParkingListTest {

    /** The names the list shows, once its rows are laid out. */
    static List<String> names(RecyclerView list) {
        // Names come out in child order, top to bottom as laid out, so a comparison with a list
        // also checks the order.
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.parking_name_tv);
            // Rows without a parking_name_tv are skipped rather than counted as empty names.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static boolean shows(final RecyclerView list, final String... expected) throws Exception {
        return AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                // Measuring and laying the list out at 1080x1920 on every try makes it create rows
                // for the current adapter data before they are read.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return names(list).equals(java.util.Arrays.asList(expected));
            }
        }, 10000);
    }

    @Test
    public void tabsShowBookablePartnerAndNearbyLots() throws Exception {
        AppTests.logIn("13800000001", "123456");
        final BookParkingListActivity activity = Robolectric.buildActivity(BookParkingListActivity.class).setup().get();
        BookParkingListFragment fragment = (BookParkingListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.ui_container);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.parking_list_recycler_view);
        // Tab 0 is shown first and lists the lots that take bookings.
        assertTrue(shows(list, "新碶中心停车场"));

        fragment.tabLayout.getTabAt(1).select();
        assertTrue(shows(list, "大碶商业广场停车场"));

        // nearby: once the device is located, the lots that take bookings nearest first, with distances
        final BookParkingListPresenter presenter = (BookParkingListPresenter) fragment.mPresenter;
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                // The nearby tab needs a location, so it is only used once the presenter holds
                // one.
                return presenter.location != null;
            }
        }, 10000));
        // a second visit before the first answer comes asks again, and the answers don't add up
        fragment.tabLayout.getTabAt(2).select();
        fragment.tabLayout.getTabAt(1).select();
        fragment.tabLayout.getTabAt(2).select();
        // The two lots show once each, nearest first. Checking again after a 500 ms sleep shows
        // that a late second answer replaced the rows instead of adding to them.
        assertTrue(shows(list, "大碶商业广场停车场", "新碶中心停车场"));
        Thread.sleep(500);
        assertTrue(shows(list, "大碶商业广场停车场", "新碶中心停车场"));
        // The first row is the nearest lot, at 3.0 km.
        assertEquals("3.0公里", ((TextView) list.getChildAt(0).findViewById(R.id.distance_tv)).getText().toString());

        // The second row is the lot with id 1, so its detail opens with park_id 1.
        list.getChildAt(1).performClick();
        Intent detail = AppTests.nextStarted(activity, 1000);
        assertEquals(ParkingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("park_id", 0));
    }

    @Test
    public void searchResultListsLotsNearThePlace() throws Exception {
        AppTests.logIn("13800000001", "123456");
        SearchElement place = new SearchElement();
        place.setDestName("新碶");
        place.setLatitude("29.9052");
        place.setLongitude("121.856");
        Bundle bundle = new Bundle();
        // The place travels as a Serializable inside a bundle stored under "bundle", which is
        // where the search screen reads it.
        bundle.putSerializable("location_search", place);
        Intent intent = new Intent().putExtra("bundle", bundle);
        ActivityController<SearchParkingResultActivity> controller =
                Robolectric.buildActivity(SearchParkingResultActivity.class, intent).setup();
        final RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.parking_list_recycler_view);
        assertTrue(shows(list, "新碶中心停车场", "大碶商业广场停车场"));

        // coming back reloads the list under the one divider
        final RecyclerView.Adapter before = list.getAdapter();
        controller.pause().resume();
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != before;
            }
        }, 10000));
        // A single item decoration after the reload means the resume did not add a second divider.
        assertEquals(1, list.getItemDecorationCount());
    }
}

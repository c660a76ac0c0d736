/*
 * Covers the favourites list opened from Home: opening a lot, deleting with a long press, and
 * paging. open() logs in, starts the list the way Home does, and keeps the activity and fragment
 * in fields that the helpers read, so each test calls it first. Counts are checked on the
 * presenter's collections and polled for up to 10 s, since pages load in the background.
 */
package com.hikvision.park.user.collection;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.detail.ParkingDetailFragment;
import com.hikvision.park.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My favourites, opened from Home as the app does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UserCollectionListTest {

    /**
     * Set by open() and read by the helpers; null until open() has run.
     */
    private UserCollectionListActivity activity;
    private UserCollectionListFragment fragment;

    private void open() throws Exception {
        AppTests.logIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigateToCollection(null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(UserCollectionListActivity.class, intent).setup().get();
        fragment = (UserCollectionListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ui_container);
    }

    /** Waits until the list holds that many favourites. */
    private void awaitCount(final int count) throws Exception {
        // Polls for exactly count, not at least count, so a page that brings too many also times
        // out.
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return fragment.mPresenter.collections.size() == count;
            }
        }, 10000));
    }

    private RecyclerView list() {
        return (RecyclerView) fragment.getView().findViewById(R.id.collection_list_recycler_view);
    }

    @Test
    public void favouritesListOpensALotAndLongPressDeletes() throws Exception {
        open();
        awaitCount(1);
        RecyclerView list = list();
        TextView address = (TextView) list.getChildAt(0).findViewById(R.id.parking_address_tv);
        assertEquals("宁波市北仑区明州路", address.getText().toString());

        // Tapping a row replaces the list in the container with the lot's detail; running the
        // pending transactions makes the swap visible at once.
        list.getChildAt(0).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.ui_container);
        // The account's one favourite is lot 2, passed as park_id.
        assertEquals(2, shown.getArguments().getInt("park_id"));
        assertTrue(shown instanceof ParkingDetailFragment);
        // Pops back to the list.
        activity.getSupportFragmentManager().popBackStackImmediate();

        // back on the list, which reloads its first page
        AppTests.awaitRows(list(), 0);
        list().getChildAt(0).performLongClick();
        // Runs the pending transaction so the confirm dialog is added before it is taken as the
        // first child fragment.
        fragment.getChildFragmentManager().executePendingTransactions();
        ConfirmDialog confirm = (ConfirmDialog) fragment.getChildFragmentManager().getFragments().get(0);
        confirm.getView().findViewById(R.id.positive_btn).performClick();
        awaitCount(0);
        assertEquals(activity.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        // The server must have dropped the favourite for user 1 as well, not only the list.
        assertTrue(ServerData.collectedParkIds(TestApplication.server, 1).isEmpty());
    }

    /** Pages of 20, newest first; the last id held is the cursor of the next page; then "no more". */
    @Test
    public void favouritesComeInPagesOfTwenty() throws Exception {
        // 24 new lots on top of the existing favourite make 25, so the second page holds 5.
        ServerData.collectNewLots(TestApplication.server, 1, 24);
        open();
        awaitCount(20);
        // The newest favourite comes first.
        assertEquals("Lot 126", fragment.mPresenter.collections.get(0).getParkingName());

        // scrolling to the end shows the load-more row, which asks for the next page
        list().scrollToPosition(20);
        awaitCount(25);
        // The last of the 25 is the older lot 2.
        assertEquals(2, fragment.mPresenter.collections.get(24).getParkId().intValue());
        // Scrolling past the end makes the list ask again; with nothing left, the footer shows no
        // more.
        list().scrollToPosition(25);
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                TextView loadMore = (TextView) list().findViewById(R.id.load_more_tv);
                return loadMore != null && activity.getString(R.string.no_more).equals(loadMore.getText().toString());
            }
        }, 10000));
    }
}

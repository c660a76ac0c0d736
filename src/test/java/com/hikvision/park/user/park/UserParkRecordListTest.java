/*
 * Checks the user's parking bills: the unfinished and finished tabs each load from the server, a
 * finished bill opens its detail screen with the bill's unique id, and finished bills load in
 * pages. ServerData adds bills before the list is opened, and the Rows and NoMore conditions,
 * polled through AppTests.await, wait for rows that arrive after setup.
 */
package com.hikvision.park.user.park;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.home.HomeActivity;
import com.hikvision.park.park.ParkRecordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My parking bills, unfinished and finished, page by page; a bill opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UserParkRecordListTest {

    @Test
    public void myBillsShowUnfinishedAndFinishedAndOpenTheDetail() throws Exception {
        AppTests.logIn("13800000001", "123456");
        // User 1 parks 浙B12345 (color 1) at berth 020101, starting 30 minutes ago with no end
        // time, so it counts as an unfinished bill.
        ServerData.park(TestApplication.server, 1, "浙B12345", 1, "020101", 30);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigateToUserBill(null);
        // Waits up to 10000 for Home to start the bill list, since navigateToUserBill does not
        // start it at once.
        Intent next = AppTests.nextStarted(home, 10000);
        UserParkRecordListActivity list = Robolectric.buildActivity(UserParkRecordListActivity.class, next).setup().get();

        RecyclerView pending = (RecyclerView) list.findViewById(R.id.pending_list_recycler_view);
        // Rows counts the load-more row, so 2 means one bill row and the load-more row.
        assertTrue(AppTests.await(new Rows(pending, 2), 10000));
        assertEquals("明州路路内停车区", text(pending, R.id.park_name_tv));
        // An unfinished bill shows no fee yet.
        assertEquals("", text(pending, R.id.fee_tv));

        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView finished = (RecyclerView) list.findViewById(R.id.finished_list_recycler_view);
        assertTrue(AppTests.await(new Rows(finished, 2), 10000));
        assertEquals("新碶中心停车场", text(finished, R.id.park_name_tv));
        // The first finished row is the bill with id R201801100800001, whose fee is shown as ¥8.0.
        assertEquals("¥8.0", text(finished, R.id.fee_tv));
        finished.getChildAt(0).performClick();
        next = AppTests.nextStarted(list, 5000);
        assertEquals(ParkRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail intent passes the bill's unique id in the park_record_detail_bundle.
        assertEquals("R201801100800001", next.getBundleExtra("park_record_detail_bundle").getString("unique_id"));
    }

    @Test
    public void finishedBillsComeInPagesOfTwenty() throws Exception {
        AppTests.logIn("13800000001", "123456");
        // Adds 24 finished bills for user 1. Bill i started i+2 hours ago and ended i+1 hours ago,
        // so all are newer than the bill held before, 25 in total.
        ServerData.addFinishedRecords(TestApplication.server, 1, 24);
        UserParkRecordListActivity list = Robolectric.buildActivity(UserParkRecordListActivity.class).setup().get();
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView finished = (RecyclerView) list.findViewById(R.id.finished_list_recycler_view);
        // 20 bills and the load-more row, then the last 5 bills (the oldest is the seed's) when it shows.
        assertTrue(AppTests.await(new Rows(finished, 21), 10000));
        // Scrolling to the load-more row at 20 brings the next page: the remaining 5 bills give 26
        // items with the load-more row at 25.
        finished.scrollToPosition(20);
        assertTrue(AppTests.await(new Rows(finished, 26), 10000));
        finished.scrollToPosition(25);
        assertTrue(AppTests.await(new NoMore(finished), 5000));
        // Position 24, the oldest bill, is the one held before the 24 were added, at a different
        // lot from the added bills.
        assertEquals("新碶中心停车场", ((TextView) finished.getLayoutManager().findViewByPosition(24)
                .findViewById(R.id.park_name_tv)).getText().toString());
    }

    /**
     * Reads from row 0 only, which in this test is the first bill in either list.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** The list shows this many rows, the load-more row included. */
    private static class Rows implements AppTests.Condition {
        final RecyclerView list;
        final int count;

        Rows(RecyclerView list, int count) {
            this.list = list;
            this.count = count;
        }

        @Override
        public boolean holds() {
            // The item count must match exactly, and at least one row must be laid out before any
            // row is read.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
        }
    }

    /** The load-more row (the 26th) says there is no more. */
    private static class NoMore implements AppTests.Condition {
        final RecyclerView list;

        NoMore(RecyclerView list) {
            this.list = list;
        }

        @Override
        public boolean holds() {
            // Null until position 25 is laid out, so the scroll to 25 must come first. The text is
            // compared with its literal value.
            android.view.View row = list.getLayoutManager().findViewByPosition(25);
            return row != null && "没有更多了".equals(((TextView) row.findViewById(R.id.load_more_tv)).getText().toString());
        }
    }
}

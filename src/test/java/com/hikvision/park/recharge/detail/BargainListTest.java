/*
 * Checks the balance transaction list end to end under Robolectric. It seeds parking fees on the
 * test server, logs in, and reaches the list through the recharge screen's button. It then waits
 * for the first page, scrolls to the end and waits for the second page. Rows load asynchronously,
 * so counts are polled with AppTests.await, and header text is read by binding a header holder
 * directly.
 */
package com.hikvision.park.recharge.detail;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hikvision.common.base.RecyclerViewHolder;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The balance transactions, opened from the recharge screen, newest first under month
 * headers, the next page loaded when scrolled to the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BargainListTest {

    @Test
    public void transactionsShowUnderMonthHeadersAndPageOnScroll() throws Exception {
        ServerData.addParkingFees(TestApplication.server, "13800000001", 22);
        AppTests.logIn("13800000001", "123456");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        recharge.findViewById(R.id.bargain_detail_tv).performClick();
        // Robolectric does not start the next activity itself, so the test takes the started
        // intent and builds BargainListActivity from it, keeping its extras.
        Intent next = AppTests.nextStarted(recharge, 5000);
        assertEquals(BargainListActivity.class.getName(), next.getComponent().getClassName());
        BargainListActivity activity = Robolectric.buildActivity(BargainListActivity.class, next).setup().get();

        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.bargain_list_rv);
        // The first page holds exactly 20 rows; await polls the count until it matches or 10
        // seconds pass.
        assertTrue(AppTests.await(itemCount(list, 20), 10000));
        // 5000 pixels is more than the first page's height, so the scroll reaches the end; idling
        // the looper for two seconds lets the smooth scroll run and the next page request go out.
        list.smoothScrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppTests.await(itemCount(list, 25), 10000));

        // the seed's last three: January 2018 and, older, December 2017
        BargainListAdapter adapter = (BargainListAdapter) list.getAdapter();
        // Header ids pack year and month as yyyymm, so 201801 is January 2018; rows 22 and 23
        // differ, which starts a new month header at row 23.
        assertEquals(201801L, adapter.getHeaderId(22));
        assertEquals(201712L, adapter.getHeaderId(23));
        assertEquals("2017年12月", header(list, adapter, 24));
    }

    /** The header text the sticky decoration draws above the row. */
    private static String header(RecyclerView list, BargainListAdapter adapter, int position) {
        // A fresh holder is created and bound, so the text does not depend on which headers the
        // decoration has already drawn.
        RecyclerViewHolder holder = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(holder, position);
        return ((TextView) holder.itemView).getText().toString();
    }

    private static AppTests.Condition itemCount(final RecyclerView list, final int count) {
        return new AppTests.Condition() {
            @Override
            public boolean holds() {
                // The null check keeps polling from failing before the adapter has been set on the
                // list.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        };
    }
}

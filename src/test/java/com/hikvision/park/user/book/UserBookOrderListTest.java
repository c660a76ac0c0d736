/*
 * Tests the booking list and detail against bookings seeded on the server with
 * ServerData.addBookOrder, with start and end times set relative to now. Rows are read only after
 * row() forces a layout, because under Robolectric the RecyclerView gets no real layout pass. The
 * detail screen and the cancel preview are found through the fragment managers. After each action
 * the test checks the toast, the balance or the presenter's order lists, and paging is followed
 * through those lists and the load-more footer.
 */
package com.hikvision.park.user.book;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.dialog.BookOrderCancelPreviewDialog;
import com.hikvision.park.databinding.FragmentBookOrderDetailBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import standin.msp.ServerData;

import static android.os.Looper.getMainLooper;
import static com.hikvision.park.AppTests.text;
import static com.hikvision.park.AppTests.toastSays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My bookings: the list, the detail with its countdown, cancelling with a preview, rebooking;
 * and the rules: cancelling only before the time limit, paging.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UserBookOrderListTest {
    /**
     * Every booking is seeded for this account, which is also the one that logs in.
     */
    private static final String PHONE = "13800000001";
    /**
     * Booking times are built in milliseconds from this.
     */
    private static final long MINUTE = 60 * 1000L;

    /** Waits until the list has laid out the row, and returns it. */
    static View row(final RecyclerView list, final int position) throws Exception {
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind
                // holders, which an unlaid list never does here.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                // The holder must contain the booking button, so a holder with another layout at
                // that position does not count as ready.
                return holder != null && holder.itemView.findViewById(R.id.book_order_btn) != null;
            }
        }, 10000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View cancelPreview(FragmentManager fm) throws Exception {
        // The preview is a fragment of whichever manager is passed in: the detail fragment's
        // children from the detail screen, the list fragment's from the list.
        return AppTests.shown(fm, BookOrderCancelPreviewDialog.class, 10000).getView();
    }

    @Test
    public void detailCountsDownAndCancelsWithTheRefundThePreviewShows() throws Exception {
        long now = System.currentTimeMillis();
        // Began ten minutes ago and ends in 50, priced 600, so the booking is running and can
        // still be cancelled.
        String orderNo = ServerData.addBookOrder(TestApplication.server, PHONE, 1, 600, now - 10 * MINUTE, now + 50 * MINUTE, 1);
        AppTests.logIn(PHONE, "123456");
        final UserBookOrderListActivity activity = Robolectric.buildActivity(UserBookOrderListActivity.class).setup().get();
        View row = row((RecyclerView) activity.findViewById(R.id.usable_list_recycler_view), 0);
        assertEquals("新碶中心停车场", text(row, R.id.parking_name_tv));
        row.performClick();

        // A one-element array lets the anonymous condition store the binding, since it cannot
        // assign a captured local.
        final FragmentBookOrderDetailBinding[] detail = new FragmentBookOrderDetailBinding[1];
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.ui_container);
                if (fragment instanceof BookDetailFragment && fragment.getView() != null) {
                    detail[0] = DataBindingUtil.getBinding(fragment.getView());
                }
                // The enabled button marks the detail as loaded.
                return detail[0] != null && detail[0].bookButton.isEnabled();
            }
        }, 10000));
        String left = detail[0].orderTipText.getText().toString();
        assertTrue(left, left.startsWith("剩余"));
        // Advancing the main looper's clock by two minutes lets the countdown tick, so the
        // remaining-time text must change.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNotEquals(left, detail[0].orderTipText.getText().toString());

        assertEquals("取消预约", detail[0].bookButton.getText().toString());
        detail[0].bookButton.performClick();
        Fragment detailFragment = activity.getSupportFragmentManager().findFragmentById(R.id.ui_container);
        View preview = cancelPreview(detailFragment.getChildFragmentManager());
        // 11 begun minutes of 60 cost 1.10 of 6 yuan
        assertEquals("确定取消预约？将退还4.90元", text(preview, R.id.confirm_to_cancel_tv));
        preview.findViewById(R.id.positive_btn).performClick();
        assertTrue(toastSays("预约已取消"));
        // Balances are in cents, so 5490 is 54.90 yuan after the refund; bookOrders also lists the
        // order under 4.
        assertEquals(5490, ServerData.balance(TestApplication.server, PHONE));
        assertTrue(ServerData.bookOrders(TestApplication.server, PHONE, 4).contains(orderNo));
        // The button turns to rebook once the cancellation has reloaded the detail.
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return "再次预约".equals(detail[0].bookButton.getText().toString());
            }
        }, 10000));
    }

    @Test
    public void rebookOpensTheBookingScreenWithThePickedPackage() throws Exception {
        AppTests.logIn(PHONE, "123456");
        UserBookOrderListActivity activity = Robolectric.buildActivity(UserBookOrderListActivity.class).setup().get();
        UserBookOrderListFragment fragment = (UserBookOrderListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.ui_container);
        ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab 1 holds finished bookings, whose button offers to book again.
        View row = row(fragment.finishedList, 0);
        assertEquals("再次预约", text(row, R.id.book_order_btn));
        row.findViewById(R.id.book_order_btn).performClick();

        Dialog picker = AppTests.picker(null);
        // Picks the wheel's second package, which the bundle below shows as 60 minutes for 500.
        AppTests.findWheel(picker.getWindow().getDecorView()).setValue(1);
        picker.findViewById(R.id.confirm_btn).performClick();

        Intent next = AppTests.nextStarted(activity, 1000);
        assertEquals(BookOrderCreateActivity.class.getName(), next.getComponent().getClassName());
        Bundle bundle = next.getBundleExtra("book_order_create_bundle");
        // The new booking is for the same lot and carries the chosen package's duration and price.
        assertEquals(1, bundle.getInt("parking_id"));
        assertEquals(60, bundle.getInt("duration"));
        assertEquals(500, bundle.getInt("price"));
    }

    @Test
    public void cancelOnlyBeforeTheTimeLimitAndPagesOfTwenty() throws Exception {
        long now = System.currentTimeMillis();
        // Ends in five minutes, inside the last ten, so it can no longer be cancelled.
        String late = ServerData.addBookOrder(TestApplication.server, PHONE, 1, 500, now - 55 * MINUTE, now + 5 * MINUTE, 1);
        ServerData.addBookOrder(TestApplication.server, PHONE, 1, 500, now - 5 * MINUTE, now + 55 * MINUTE, 1);
        // 25 finished bookings, so the finished list needs more than one page of 20.
        for (int i = 0; i < 25; i++) {
            ServerData.addBookOrder(TestApplication.server, PHONE, 1, 500, now - 3 * 60 * MINUTE, now - 2 * 60 * MINUTE, 2);
        }
        AppTests.logIn(PHONE, "123456");
        UserBookOrderListActivity activity = Robolectric.buildActivity(UserBookOrderListActivity.class).setup().get();
        UserBookOrderListFragment fragment = (UserBookOrderListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.ui_container);
        // The presenter's lists hold what each tab has loaded, so paging can be counted without
        // reading every row.
        final BookOrderListPresenter presenter = (BookOrderListPresenter) fragment.mPresenter;

        // newest first: the open booking, then the one within 10 minutes of its end
        row(fragment.usableList, 1).findViewById(R.id.book_order_btn).performClick();
        assertTrue(toastSays("该预约订单不可取消"));
        row(fragment.usableList, 0).findViewById(R.id.book_order_btn).performClick();
        cancelPreview(fragment.getChildFragmentManager()).findViewById(R.id.positive_btn).performClick();
        assertTrue(toastSays("预约已取消"));
        // After the cancel, only the late booking is left in the usable list.
        assertEquals(1, presenter.typeOneOrders.size());
        assertEquals(late, presenter.typeOneOrders.get(0).getOrderNo());

        ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        row(fragment.finishedList, 0);
        // The first page stops at 20.
        assertEquals(20, presenter.typeTwoOrders.size());
        final RecyclerView finished = fragment.finishedList;
        // Scrolling past row 20 brings the load-more footer into view, and that footer asks for
        // the next page.
        finished.scrollToPosition(20);
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                finished.measure(0, 0);
                finished.layout(0, 0, 1080, 1920);
                // Each poll lays the list out again and scrolls to the last item, the footer,
                // because a new page pushes it further down.
                finished.scrollToPosition(finished.getAdapter().getItemCount() - 1);
                View footer = finished.getLayoutManager().findViewByPosition(finished.getAdapter().getItemCount() - 1);
                // 26 is the whole finished list, and the footer reads no-more only after the last
                // page has come in.
                return presenter.typeTwoOrders.size() == 26 && footer != null
                        && "没有更多了".equals(text(footer, R.id.load_more_tv));
            }
        }, 10000));
        Set<Integer> ids = new HashSet<Integer>();
        for (BookOrderInfo order : presenter.typeTwoOrders) {
            ids.add(order.getOrderId());
        }
        // Distinct ids confirm that the second page repeats nothing from the first.
        assertEquals(26, ids.size());
        // The next-page flag must be off after the last page.
        assertFalse(presenter.hasNextPageTwo == 1);
    }
}

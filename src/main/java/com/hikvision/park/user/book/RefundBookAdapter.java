package com.hikvision.park.user.book;

import android.content.Context;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

class RefundBookAdapter extends com.d.a.a.a_2<BookOrderInfo> {
    final UserBookOrderListFragment fragment;

    RefundBookAdapter(UserBookOrderListFragment fragment, Context context, int layoutResId,
                      List<BookOrderInfo> data) {
        super(context, layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void a(com.d.a.a.a.c_2 viewHolder, BookOrderInfo order, int position) {
        ((ComposeTextView) viewHolder.a(R.id.parking_name_tv)).setMText(order.getParkingName());
        // States 3 and 5 show refunding, 4 and 6 show refunded. Any other state leaves the icon as
        // it was.
        if (order.getOrderState() == 3 || order.getOrderState() == 5) {
            viewHolder.a(R.id.book_state_iv, R.drawable.ic_book_refunding);
        } else if (order.getOrderState() == 4 || order.getOrderState() == 6) {
            viewHolder.a(R.id.book_state_iv, R.drawable.ic_book_refunded);
        }

        // Same price and length text as finished rows, with the price in cents and the span in
        // milliseconds.
        long millis = Long.valueOf(order.getEndTime()) - Long.valueOf(order.getStartTime());
        viewHolder.a(R.id.remaining_info_tv, fragment.getString(R.string.book_package_info_format,
                String.valueOf(order.getPrice() / 100.0f),
                TimeTransUtils.transSecondsToHm(fragment.getResources(), (int) millis / 1000)));
        // Refund rows also offer rebooking. The root tag holds the order number for item clicks.
        viewHolder.a(R.id.book_order_btn, fragment.getString(R.string.rebook));
        viewHolder.a(R.id.book_order_btn, order);
        viewHolder.a().setTag(order.getOrderNo());
        viewHolder.a(R.id.book_order_btn, fragment.tabListener);
    }
}

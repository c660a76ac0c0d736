/*
 * Binds refund bookings into list rows: the parking name, a state icon chosen from the refund
 * state, the price with its booked duration, and a rebook button. It tags the button with the
 * order and the row view with the order number, as the other adapters do. Button clicks go to the
 * fragment's tabListener.
 */
package com.hikvision.park.user.book;

import android.content.Context;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

class RefundBookAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<BookOrderInfo> {
    final UserBookOrderListFragment fragment;

    RefundBookAdapter(UserBookOrderListFragment fragment, Context context, int layoutResId,
                      List<BookOrderInfo> data) {
        super(context, layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, BookOrderInfo order, int position) {
        ((ComposeTextView) viewHolder.getView(R.id.parking_name_tv)).setMText(order.getParkingName());
        // States 3 and 5 show the refunding icon and 4 and 6 the refunded icon, matching
        // BookDetailViewModel.setStatusImage; any other state leaves the icon as it was.
        if (order.getOrderState() == 3 || order.getOrderState() == 5) {
            viewHolder.setImageResource(R.id.book_state_iv, R.drawable.ic_book_refunding);
        } else if (order.getOrderState() == 4 || order.getOrderState() == 6) {
            viewHolder.setImageResource(R.id.book_state_iv, R.drawable.ic_book_refunded);
        }

        // The duration is end minus start; for example, 3,600,000 ms becomes 3600 s, and a price
        // of 500 prints as "5.0".
        long millis = Long.valueOf(order.getEndTime()) - Long.valueOf(order.getStartTime());
        viewHolder.setText(R.id.remaining_info_tv, fragment.getString(R.string.book_package_info_format,
                String.valueOf(order.getPrice() / 100.0f),
                TimeTransUtils.transSecondsToHm(fragment.getResources(), (int) (millis / 1000))));
        viewHolder.setText(R.id.book_order_btn, fragment.getString(R.string.rebook));
        viewHolder.setTag(R.id.book_order_btn, order);
        viewHolder.getConvertView().setTag(order.getOrderNo());
        viewHolder.setOnClickListener(R.id.book_order_btn, fragment.tabListener);
    }
}

/*
 * Binds finished bookings into list rows: the parking name, a finished icon, the package price
 * with its booked duration, and a rebook button. Like the other list adapters, it tags the button
 * with the order and the row view with the order number. Button clicks go to the fragment's
 * tabListener.
 */
package com.hikvision.park.user.book;

import android.content.Context;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

class FinishedBookAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<BookOrderInfo> {
    final UserBookOrderListFragment fragment;

    FinishedBookAdapter(UserBookOrderListFragment fragment, Context context, int layoutResId,
                        List<BookOrderInfo> data) {
        super(context, layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, BookOrderInfo order, int position) {
        ((ComposeTextView) viewHolder.getView(R.id.parking_name_tv)).setMText(order.getParkingName());

        viewHolder.setImageResource(R.id.book_state_iv, R.drawable.ic_book_finished);
        // The duration is end minus start, not the time left; for example, 7,200,000 ms becomes
        // 7200 s, and a price of 800 prints as "8.0".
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

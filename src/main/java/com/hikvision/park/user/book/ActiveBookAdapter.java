/*
 * Binds each active booking into a list row: its parking name, a fixed to-be-parked icon, a
 * coloured remaining-time line and a cancel button. The button carries the whole order as its tag
 * and sends clicks to the fragment's pageListener. The row view carries only the order number,
 * which BookItemClickListener reads back to open the detail page. The remaining time comes from
 * the order's end time and the server-supplied current time, not the device clock.
 */
package com.hikvision.park.user.book;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

class ActiveBookAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<BookOrderInfo> {
    final UserBookOrderListFragment fragment;

    ActiveBookAdapter(UserBookOrderListFragment fragment, Context context, int layoutResId,
                      List<BookOrderInfo> data) {
        super(context, layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, BookOrderInfo order, int position) {
        ((ComposeTextView) viewHolder.getView(R.id.parking_name_tv)).setMText(order.getParkingName());

        viewHolder.setImageResource(R.id.book_state_iv, R.drawable.ic_book_to_be_park);
        ((TextView) viewHolder.getView(R.id.remaining_info_tv)).setText(buildRemainingText(order));
        viewHolder.setText(R.id.book_order_btn, fragment.getString(R.string.cancel_book_order));
        // Listeners in this package, such as CancelClickListener, cast the clicked button's tag
        // back to a BookOrderInfo, so the tag must be the order object.
        viewHolder.setTag(R.id.book_order_btn, order);
        // BookItemClickListener casts the row view's tag to a String order number, so this tag
        // must stay the order number and not the order object.
        viewHolder.getConvertView().setTag(order.getOrderNo());
        viewHolder.setOnClickListener(R.id.book_order_btn, fragment.pageListener);
    }

    private SpannableStringBuilder buildRemainingText(BookOrderInfo order) {
        long endTime = Long.valueOf(order.getEndTime());
        long currNow = Long.valueOf(order.getCurrSystemTime());
        // The millisecond difference is cast to int before the division by 1000; for example, an
        // end of 1,000,090,000 and a current time of 1,000,000,000 give 90,000 ms, which is 90
        // seconds.
        int seconds = (int) (endTime - currNow) / 1000;
        SpannableStringBuilder builder = new SpannableStringBuilder(
                fragment.getString(R.string.remaining_time_left_format,
                        TimeTransUtils.transSecondsToHm(fragment.getResources(), seconds)));
        // Colours the text after the leading label.
        builder.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.colorAccent)),
                4, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }
}

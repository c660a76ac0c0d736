/*
 * Binds each ParkingInfo to a booking list row: the name, the remaining bookable spaces, the
 * distance and three tag icons.
 */
package com.hikvision.park.bookparking;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.util.DistanceConverter;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

class ParkingListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ParkingInfo> {
    final BookParkingListFragment fragment;

    ParkingListAdapter(BookParkingListFragment fragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkingInfo info, int position) {
        ((ComposeTextView) holder.getView(R.id.parking_name_tv)).setMText(info.getParkingName());
        // With a null count, the count text is left untouched.
        if (info.getLeftBookSpaceNum() != null) {
            holder.setText(R.id.can_book_berth_number, String.valueOf(info.getLeftBookSpaceNum()));
        }
        holder.setText(R.id.distance_tv, DistanceConverter.m2km(fragment.getResources(), info.getDistance()));
        // Each tag icon is visible only when its flag equals 1.
        holder.setVisible(R.id.coupon_tag_iv, info.getHasCoupon() == 1);
        holder.setVisible(R.id.book_tag_iv, info.getCanBeBooked() == 1);
        holder.setVisible(R.id.bag_tag_iv, info.getCanBeBaged() == 1);
        // The distance text is set on every row but shown only while tab 2 is selected, where the
        // list comes from the nearby search.
        holder.setVisible(R.id.distance_tv, fragment.tabLayout.getSelectedTabPosition() == 2);
    }

}

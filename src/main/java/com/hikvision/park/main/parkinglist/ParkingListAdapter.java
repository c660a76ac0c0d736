/*
 * Binds each ParkingInfo to a row of the parking list layout: name, total spaces, remaining
 * spaces, distance and three feature tags. The fragment is kept only to reach its resources for
 * distance formatting.
 */
package com.hikvision.park.main.parkinglist;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.util.DistanceConverter;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

class ParkingListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ParkingInfo> {

    final ParkingListFragment fragment;

    ParkingListAdapter(ParkingListFragment fragment, Context context, int layoutId,
            List<ParkingInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkingInfo parkingInfo, int position) {
        ComposeTextView nameTv = holder.getView(R.id.parking_name_tv);
        nameTv.setMText(parkingInfo.getParkingName());
        holder.setText(R.id.total_parking_space_num_value_tv,
                String.valueOf(parkingInfo.getTotalParkingSpaceNum()));
        // Remaining spaces are shown only for lots flagged online with 1; any other value clears
        // the text, so an offline lot shows no count and a recycled row drops the old one.
        if (parkingInfo.getIsOnline() == 1) {
            holder.setText(R.id.left_parking_space_num_value_tv, String.valueOf(parkingInfo
                    .getLeftParkingSpaceNum()));
        } else {
            holder.setText(R.id.left_parking_space_num_value_tv, (String) null);
        }
        holder.setText(R.id.distance_tv, DistanceConverter.m2km(fragment.getResources(), parkingInfo
                .getDistance()));
        // Each tag icon is visible only when its flag equals 1; any other value hides it, which
        // also resets recycled rows.
        holder.setVisible(R.id.coupon_tag_iv, parkingInfo.getHasCoupon() == 1);
        holder.setVisible(R.id.book_tag_iv, parkingInfo.getCanBeBooked() == 1);
        holder.setVisible(R.id.bag_tag_iv, parkingInfo.getCanBeBaged() == 1);
    }
}

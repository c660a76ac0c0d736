/*
 * Binds each ParkingInfo to one row of the parking list: the name, the remaining bookable spaces,
 * the distance formatted by DistanceConverter, and three tag icons.
 */
package com.hikvision.park.bookparking.searchparkingresult;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.util.DistanceConverter;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

class ParkingListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ParkingInfo> {
    final SearchParkingResultFragment fragment;

    ParkingListAdapter(SearchParkingResultFragment f, Context context, int resId, List<ParkingInfo> datas) {
        super(context, resId, datas);
        fragment = f;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkingInfo parkingInfo, int position) {
        ComposeTextView parkingNameTv = (ComposeTextView) holder.getView(R.id.parking_name_tv);
        parkingNameTv.setMText(parkingInfo.getParkingName());

        // The bookable count is written only when present; with a null count the row keeps the
        // text its layout or an earlier recycled binding left there.
        if (parkingInfo.getLeftBookSpaceNum() != null) {
            holder.setText(R.id.can_book_berth_number, String.valueOf(parkingInfo.getLeftBookSpaceNum()));
        }
        holder.setText(R.id.distance_tv, DistanceConverter.m2km(fragment.getResources(), parkingInfo.getDistance()));

        // Each tag shows only when its flag equals 1; 0, 2 or any other value hides it.
        holder.setVisible(R.id.coupon_tag_iv, (parkingInfo.getHasCoupon().intValue() == 1));
        holder.setVisible(R.id.book_tag_iv, (parkingInfo.getCanBeBooked().intValue() == 1));
        holder.setVisible(R.id.bag_tag_iv, (parkingInfo.getCanBeBaged().intValue() == 1));
    }
}

/*
 * Binds a BagOrderInfo to one row of the expired-bag list. The row uses the same layout as the
 * usable list, with the due background and the expired text colour on each label. It shows the
 * parking name, a plate label, the formatted end date and a rebag button.
 */
package com.hikvision.park.user.bag;

import android.content.Context;

import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.common.util.DateUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

class ExpiredBagAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<BagOrderInfo> {

    final UserBagListFragment fragment;

    ExpiredBagAdapter(UserBagListFragment fragment,
                     Context context, int layoutId, List<BagOrderInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder,
                     BagOrderInfo bagOrderInfo, int position) {
        holder.setImageResource(R.id.bag_list_item_bg_iv, R.drawable.bg_bag_due);
        // The parking name goes through ComposeTextView.setMText rather than holder.setText, so
        // only the text colour is set through the holder.
        ComposeTextView parkingNameTV = (ComposeTextView) holder.getView(R.id.parking_name_tv);
        parkingNameTV.setMText(bagOrderInfo.getParkingName());
        holder.setTextColor(R.id.parking_name_tv, fragment.getResources().getColor(R.color.expired_bag_item_text_color));

        // getPlateColor indexes the fragment's plate_colors_short array and must be in range. For
        // example, plate "X" with colour 1 shows "X" plus a space plus the array's second entry.
        holder.setText(R.id.plate_no_tv, bagOrderInfo.getPlateNo() + " " +
                fragment.plateColors[bagOrderInfo.getPlateColor()]);
        holder.setTextColor(R.id.plate_no_tv, fragment.getResources().getColor(R.color.expired_bag_item_text_color));

        // getEndTime is parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException. The parsed value is formatted by DateUtils.formatDate into
        // due_to_format.
        holder.setText(R.id.due_date_tv, fragment.getString(R.string.due_to_format,
                DateUtils.formatDate(Long.valueOf(bagOrderInfo.getEndTime()))));
        holder.setTextColor(R.id.due_date_tv, fragment.getResources().getColor(R.color.expired_bag_item_text_color));

        holder.setText(R.id.renew_btn, fragment.getString(R.string.rebag));
        // One listener serves every row; the tag set next tells it which order was tapped, so the
        // tag must be set on every bind as rows are reused.
        holder.setOnClickListener(R.id.renew_btn, fragment.renewClickListener);
        holder.setTag(R.id.renew_btn, bagOrderInfo);
    }
}

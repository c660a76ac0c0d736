/*
 * Binds a BagOrderInfo to one row of the usable-bag list. The row shows the blue background,
 * parking name, plate label, formatted end date, a coming-due badge when flagged and a renew
 * button. It shares the row layout and the renew listener with ExpiredBagAdapter.
 */
package com.hikvision.park.user.bag;

import android.content.Context;

import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.common.util.DateUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

class UsableBagAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<BagOrderInfo> {

    final UserBagListFragment fragment;

    UsableBagAdapter(UserBagListFragment fragment,
                     Context context, int layoutId, List<BagOrderInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder,
                     BagOrderInfo bagOrderInfo, int position) {
        holder.setImageResource(R.id.bag_list_item_bg_iv, R.drawable.bg_bag_blue);
        ComposeTextView parkingNameTV = (ComposeTextView) holder.getView(R.id.parking_name_tv);
        parkingNameTV.setMText(bagOrderInfo.getParkingName());

        // The plate colour code indexes fragment.plateColors, so it must lie within that array;
        // the label is the plate number, a space and the short colour name.
        holder.setText(R.id.plate_no_tv, bagOrderInfo.getPlateNo() + " " +
                fragment.plateColors[bagOrderInfo.getPlateColor()]);
        // The end time string must be numeric for Long.valueOf before DateUtils.formatDate fills
        // due_to_format.
        holder.setText(R.id.due_date_tv, fragment.getString(R.string.due_to_format,
                DateUtils.formatDate(Long.valueOf(bagOrderInfo.getEndTime()))));

        // Only a flag of exactly 1 shows the badge. The else branch must hide it explicitly
        // because a reused row may still show it from an earlier item.
        if (bagOrderInfo.getIsComingDue() == 1) {
            holder.setImageResource(R.id.coming_due_iv, R.drawable.ic_bag_coming_due);
            holder.setVisible(R.id.coming_due_iv, true);
        } else {
            holder.setVisible(R.id.coming_due_iv, false);
        }

        holder.setText(R.id.renew_btn, fragment.getString(R.string.renew));
        // The tag set after the shared listener is what identifies this row's order when renew is
        // tapped.
        holder.setOnClickListener(R.id.renew_btn, fragment.renewClickListener);
        holder.setTag(R.id.renew_btn, bagOrderInfo);
    }
}

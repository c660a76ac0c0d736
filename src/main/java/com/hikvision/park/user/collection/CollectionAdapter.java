/*
 * Binds each saved parking lot to a row of the collection list: its name, its address and a
 * formatted total space count.
 */
package com.hikvision.park.user.collection;

import android.content.Context;

import com.cloud.api.bean.Collection;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

class CollectionAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<Collection> {

    /**
     * Used only for getString, to format the space count from a string resource.
     */
    final UserCollectionListFragment fragment;

    CollectionAdapter(UserCollectionListFragment fragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Collection collection, int position) {
        // Hides the top divider on the first row, so dividers appear only between rows.
        holder.setVisible(R.id.top_divider_line, position != 0);
        ComposeTextView parkingNameTv = (ComposeTextView) holder.getView(R.id.parking_name_tv);
        parkingNameTv.setMText(collection.getParkingName());
        holder.setText(R.id.parking_address_tv, collection.getParkingAddr());
        holder.setText(R.id.total_parking_space_num_value_tv
                , fragment.getString(R.string.total_parking_space_num_format, collection.getTotalParkingSpaceNum()));
    }
}

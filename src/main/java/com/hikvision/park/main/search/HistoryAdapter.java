/*
 * Recycler adapter that binds each search-history SearchElement into the given row layout, filling
 * the destination name and address text views.
 */
package com.hikvision.park.main.search;

import android.content.Context;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.bean.SearchElement;

import java.util.List;

class HistoryAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<SearchElement> {

    final SearchFragment fragment;

    HistoryAdapter(SearchFragment fragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, SearchElement element, int i) {
        // Only the name and address are shown; the stored coordinates are not displayed.
        holder.setText(R.id.dest_name, element.getDestName());
        holder.setText(R.id.address, element.getAddress());
    }

}

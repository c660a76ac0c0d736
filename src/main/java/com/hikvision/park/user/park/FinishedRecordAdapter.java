/*
 * Draws finished park records in the shared item layout, and the fragment wraps this adapter with
 * empty and load-more views.
 */
package com.hikvision.park.user.park;

import android.content.Context;

import com.cloud.api.bean.ParkRecordInfo;

import java.util.List;

class FinishedRecordAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ParkRecordInfo> {
    final UserParkRecordListFragment fragment;

    FinishedRecordAdapter(UserParkRecordListFragment fragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkRecordInfo recordInfo, int position) {
        // Binding is delegated so that finished and pending rows fill the same views in the same
        // way.
        fragment.bindRecordItem(holder, recordInfo);
    }
}

package com.hikvision.park.user.park;

import android.content.Context;

import com.cloud.api.bean.ParkRecordInfo;

import java.util.List;

class FinishedRecordAdapter extends com.d.a.a.a_2<ParkRecordInfo> {
    final UserParkRecordListFragment fragment;

    FinishedRecordAdapter(UserParkRecordListFragment fragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    /**
     * Binding is delegated to the fragment so both adapters share one row layout and fee rule.
     */
    @Override
    protected void a(com.d.a.a.a.c_2 holder, ParkRecordInfo recordInfo, int position) {
        fragment.bindRecordItem(holder, recordInfo);
    }
}

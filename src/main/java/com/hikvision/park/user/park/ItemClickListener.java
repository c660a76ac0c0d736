package com.hikvision.park.user.park;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements com.d.a.a.c_2.a_2 {
    final UserParkRecordListFragment fragment;

    ItemClickListener(UserParkRecordListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the position is passed on, and the presenter picks the pending or finished list by its
     * current tab.
     */
    @Override
    public void a(View view, RecyclerView.t holder, int position) {
        ((UserParkRecordListPresenter) fragment.mPresenter)
                .openRecord(position);
    }

    @Override
    public boolean b(View view, RecyclerView.t holder, int position) {
        return false;
    }
}

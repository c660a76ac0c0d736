package com.hikvision.park.user.park;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabSelectedListener implements TabLayout.b_2 {
    final UserParkRecordListFragment fragment;

    TabSelectedListener(UserParkRecordListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Position 0 is unfinished and 1 is finished, in the order added in onCreateView. Selecting
     * one shows its list, hides the other and reloads from index 0.
     */
    @Override
    public void a(TabLayout.e_2 tab) {
        if (tab.c() == 0) {
            fragment.pendingListView.setVisibility(View.VISIBLE);
            fragment.finishedListView.setVisibility(View.GONE);
            ((UserParkRecordListPresenter) fragment.mPresenter).loadPendingRecords(0);
        } else if (tab.c() == 1) {
            fragment.pendingListView.setVisibility(View.GONE);
            fragment.finishedListView.setVisibility(View.VISIBLE);
            ((UserParkRecordListPresenter) fragment.mPresenter).loadFinishedRecords(0);
        }
    }

    @Override
    public void b(TabLayout.e_2 tab) {
    }

    @Override
    public void c(TabLayout.e_2 tab) {
    }
}

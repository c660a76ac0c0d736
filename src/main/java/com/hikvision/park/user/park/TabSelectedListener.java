/*
 * Switches the record screen between its two lists when a tab is chosen. Position 0 shows the
 * pending list and position 1 the finished list, and either one reloads its list from start index
 * 0.
 */
package com.hikvision.park.user.park;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final UserParkRecordListFragment fragment;

    TabSelectedListener(UserParkRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            fragment.pendingListView.setVisibility(View.VISIBLE);
            fragment.finishedListView.setVisibility(View.GONE);
            ((UserParkRecordListPresenter) fragment.mPresenter).loadPendingRecords(0);
        } else if (tab.getPosition() == 1) {
            fragment.pendingListView.setVisibility(View.GONE);
            fragment.finishedListView.setVisibility(View.VISIBLE);
            ((UserParkRecordListPresenter) fragment.mPresenter).loadFinishedRecords(0);
        }
    }

    /**
     * Leaving a tab, or tapping the current one again, does nothing, so no reload happens then.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

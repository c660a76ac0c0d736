/*
 * Reacts to a tab change by emptying and hiding the fragment's list, then asks the presenter for
 * the selected tab's data, which shows the list again when it arrives.
 */
package com.hikvision.park.bookparking;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final BookParkingListFragment fragment;

    TabSelectionListener(BookParkingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.parkingList.clear();
        fragment.parkingListView.setVisibility(View.GONE);
        ((BookParkingListPresenter) fragment.mPresenter).loadParkingsForTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab does not reload anything.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

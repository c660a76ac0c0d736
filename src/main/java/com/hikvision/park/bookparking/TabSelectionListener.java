package com.hikvision.park.bookparking;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabSelectionListener implements TabLayout.b_2 {
    final BookParkingListFragment fragment;

    TabSelectionListener(BookParkingListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears the shared list and hides the view before asking the presenter for the chosen tab's
     * data, so rows from the previous tab do not stay visible.
     */
    @Override
    public void a(TabLayout.e_2 tab) {
        fragment.parkingList.clear();
        fragment.parkingListView.setVisibility(View.GONE);
        ((BookParkingListPresenter) fragment.mPresenter).loadParkingsForTab(tab.c());
    }

    @Override
    public void b(TabLayout.e_2 tab) {

    }

    @Override
    public void c(TabLayout.e_2 tab) {

    }
}

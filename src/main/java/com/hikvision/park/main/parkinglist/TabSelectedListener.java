/*
 * Re-sorts the parking list when the user picks a sort tab, forwarding the choice to the
 * fragment's presenter.
 */
package com.hikvision.park.main.parkinglist;

import android.support.design.widget.TabLayout;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final ParkingListFragment fragment;

    TabSelectedListener(ParkingListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any other tab position does nothing, and reselecting the current tab goes to the empty
     * onTabReselected, so no re-sort happens.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // tab 0: order by distance, tab 1: order by left parking spaces
        if (tab.getPosition() == 0) {
            ((ParkingListPresenter) fragment.mPresenter).sortByDistance();
        } else if (tab.getPosition() == 1) {
            ((ParkingListPresenter) fragment.mPresenter).sortByLeftSpaces();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

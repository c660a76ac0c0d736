/*
 * Switches the booking list screen between three lists when a tab is selected: position 0 shows
 * usableList, 1 shows finishedList and 2 shows refundList. Each selection hides the other two
 * lists and asks the presenter for page 0 of the matching type. Re-selecting the current tab does
 * nothing, so a reload happens only on a tab switch.
 */
package com.hikvision.park.user.book;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final UserBookOrderListFragment fragment;

    TabSelectedListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each switch restarts paging from page 0; positions other than 0 to 2 change nothing.
        if (tab.getPosition() == 0) {
            fragment.usableList.setVisibility(View.VISIBLE);
            fragment.finishedList.setVisibility(View.GONE);
            fragment.refundList.setVisibility(View.GONE);
            ((BookOrderListPresenter) fragment.mPresenter).loadTypeOnePage(0);
        } else if (tab.getPosition() == 1) {
            fragment.usableList.setVisibility(View.GONE);
            fragment.finishedList.setVisibility(View.VISIBLE);
            fragment.refundList.setVisibility(View.GONE);
            ((BookOrderListPresenter) fragment.mPresenter).loadTypeTwoPage(0);
        } else if (tab.getPosition() == 2) {
            fragment.usableList.setVisibility(View.GONE);
            fragment.finishedList.setVisibility(View.GONE);
            fragment.refundList.setVisibility(View.VISIBLE);
            ((BookOrderListPresenter) fragment.mPresenter).loadTypeThreePage(0);
        }
    }

    /**
     * Deselection needs no work because the next onTabSelected sets every list's visibility.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}

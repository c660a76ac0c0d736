package com.hikvision.park.user.book;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabSelectedListener implements TabLayout.b_2 {
    final UserBookOrderListFragment fragment;

    TabSelectedListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Tabs 0, 1 and 2 show the usable, finished and refund lists. Exactly one list is visible, and
     * that type reloads from offset 0. Other indices do nothing.
     */
    @Override
    public void a(TabLayout.e_2 tab) {
        if (tab.c() == 0) {
            fragment.usableList.setVisibility(View.VISIBLE);
            fragment.finishedList.setVisibility(View.GONE);
            fragment.refundList.setVisibility(View.GONE);
            ((BookOrderListPresenter) fragment.mPresenter).loadTypeOneOrders(0);
        } else if (tab.c() == 1) {
            fragment.usableList.setVisibility(View.GONE);
            fragment.finishedList.setVisibility(View.VISIBLE);
            fragment.refundList.setVisibility(View.GONE);
            ((BookOrderListPresenter) fragment.mPresenter).loadTypeTwoOrders(0);
        } else if (tab.c() == 2) {
            fragment.usableList.setVisibility(View.GONE);
            fragment.finishedList.setVisibility(View.GONE);
            fragment.refundList.setVisibility(View.VISIBLE);
            ((BookOrderListPresenter) fragment.mPresenter).loadTypeThreeOrders(0);
        }
    }

    /**
     * The remaining two tab callbacks are empty.
     */
    @Override
    public void b(TabLayout.e_2 tab) {

    }

    @Override
    public void c(TabLayout.e_2 tab) {

    }

}

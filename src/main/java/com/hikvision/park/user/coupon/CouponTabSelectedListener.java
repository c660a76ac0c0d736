/*
 * Keeps the three coupon lists in step with the tab bar. Selecting a tab shows its RecyclerView,
 * hides the other two and asks the presenter to load that list. Positions 0, 1 and 2 follow the
 * order in which the fragment adds the unused, used and expired tabs.
 */
package com.hikvision.park.user.coupon;

import android.support.design.widget.TabLayout;
import android.view.View;

class CouponTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final UserCouponListFragment fragment;

    CouponTabSelectedListener(UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each branch passes "0" to its presenter load call. Selecting the tab that is already
        // selected reaches the empty onTabReselected instead, so it starts no load.
        if (tab.getPosition() == 0) {
            fragment.unusedListView.setVisibility(View.VISIBLE);
            fragment.usedListView.setVisibility(View.GONE);
            fragment.expiredListView.setVisibility(View.GONE);
            ((UserCouponListPresenter) fragment.mPresenter).loadUnusedCoupons("0");
        } else if (tab.getPosition() == 1) {
            fragment.unusedListView.setVisibility(View.GONE);
            fragment.usedListView.setVisibility(View.VISIBLE);
            fragment.expiredListView.setVisibility(View.GONE);
            ((UserCouponListPresenter) fragment.mPresenter).loadUsedCoupons("0");
        } else if (tab.getPosition() == 2) {
            fragment.unusedListView.setVisibility(View.GONE);
            fragment.usedListView.setVisibility(View.GONE);
            fragment.expiredListView.setVisibility(View.VISIBLE);
            ((UserCouponListPresenter) fragment.mPresenter).loadExpiredCoupons("0");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

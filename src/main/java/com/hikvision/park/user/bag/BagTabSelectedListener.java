/*
 * Switches the bag list between its two tabs. Position 0 shows the usable list and position 1 the
 * expired list; each selection hides the other list and asks the presenter to load that list's
 * first page with argument 0.
 */
package com.hikvision.park.user.bag;

import android.support.design.widget.TabLayout;
import android.view.View;

class BagTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final UserBagListFragment fragment;

    BagTabSelectedListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reselecting the current tab does nothing, so a list is reloaded only when the selected
        // tab changes.
        if (tab.getPosition() == 0) {
            fragment.usableRecyclerView.setVisibility(View.VISIBLE);
            fragment.expiredRecyclerView.setVisibility(View.GONE);
            ((UserBagListPresenter) fragment.mPresenter).loadUsableFirstPage(0);
        } else {
            if (tab.getPosition() == 1) {
                fragment.usableRecyclerView.setVisibility(View.GONE);
                fragment.expiredRecyclerView.setVisibility(View.VISIBLE);
                ((UserBagListPresenter) fragment.mPresenter).loadFinishedFirstPage(0);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

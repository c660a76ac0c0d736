/*
 * Switches the message screen between its two lists when a tab is selected. Position 0 shows the
 * personal list; any other position shows the public list. Each selection asks the presenter to
 * reload that list from the start, which also sets the presenter's current tab. Unselecting or
 * reselecting a tab does nothing.
 */
package com.hikvision.park.user.message;

import android.support.design.widget.TabLayout;
import android.view.View;

class MessageTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final UserMessageListFragment fragment;

    MessageTabSelectedListener(UserMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            fragment.personalMessageList.setVisibility(View.VISIBLE);
            fragment.publicMessageList.setVisibility(View.GONE);
            ((UserMessageListPresenter) fragment.mPresenter).loadPersonalMessages(0);
        } else {
            fragment.personalMessageList.setVisibility(View.GONE);
            fragment.publicMessageList.setVisibility(View.VISIBLE);
            ((UserMessageListPresenter) fragment.mPresenter).loadPublicMessages(0);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

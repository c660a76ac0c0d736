package com.hikvision.park.user.message;

import android.support.design.widget.TabLayout;
import android.view.View;

class MessageTabSelectedListener implements TabLayout.b_2 {

    final UserMessageListFragment fragment;

    MessageTabSelectedListener(UserMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(TabLayout.e_2 tab) {
        // Position 0 is the personal tab. Each selection swaps visibility and reloads that tab
        // from the database, which also sets the presenter's currentTab.
        if (tab.c() == 0) {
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
    public void b(TabLayout.e_2 tab) {

    }

    @Override
    public void c(TabLayout.e_2 tab) {

    }
}

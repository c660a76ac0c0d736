package com.hikvision.park.user.bag;

class UsableLoadMoreListener implements com.d.a.a.c.e_2.a_2 {

    final UserBagListFragment fragment;

    UsableLoadMoreListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Set on the valid list's load-more wrapper. Asks the presenter for the next page of valid
     * packages.
     */
    @Override
    public void a() {
        ((UserBagListPresenter) fragment.mPresenter).loadMoreUsable();
    }
}

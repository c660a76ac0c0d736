package com.hikvision.park.user.bag;

class ExpiredLoadMoreListener implements com.d.a.a.c.e_2.a_2 {

    final UserBagListFragment fragment;

    ExpiredLoadMoreListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Set on the expired list's load-more wrapper. Asks the presenter for the next page of expired
     * packages.
     */
    @Override
    public void a() {
        ((UserBagListPresenter) fragment.mPresenter).loadMoreFinished();
    }
}

package com.hikvision.park.user.book;

class RetryListener implements com.d.a.a.c.e_2.a_2 {

    final UserBookOrderListFragment fragment;

    RetryListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((BookOrderListPresenter) fragment.mPresenter).loadMoreTypeTwo();
    }
}

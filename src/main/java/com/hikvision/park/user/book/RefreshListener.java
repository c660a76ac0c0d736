package com.hikvision.park.user.book;

class RefreshListener implements com.d.a.a.c.e_2.a_2 {
    final UserBookOrderListFragment fragment;

    RefreshListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((BookOrderListPresenter) fragment.mPresenter).loadMoreTypeOne();
    }
}

package com.hikvision.park.user.coupon;

class UnusedLoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserCouponListFragment fragment;

    UnusedLoadMoreListener(UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((UserCouponListPresenter) fragment.mPresenter).loadMoreUnused();
    }
}

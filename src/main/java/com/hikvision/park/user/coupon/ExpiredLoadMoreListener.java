package com.hikvision.park.user.coupon;

class ExpiredLoadMoreListener implements com.d.a.a.c.e_2.a_2 {

    final UserCouponListFragment fragment;

    ExpiredLoadMoreListener(UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((UserCouponListPresenter) fragment.mPresenter).loadMoreExpired();
    }
}

package com.hikvision.park.user.coupon;

class UsedLoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserCouponListFragment fragment;

    UsedLoadMoreListener(UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((UserCouponListPresenter) fragment.mPresenter).loadMoreUsed();
    }
}

/*
 * Passes the expired list's load-more footer request on to the presenter's loadMoreExpired. The
 * fragment registers this listener when it builds that list.
 */
package com.hikvision.park.user.coupon;

class ExpiredLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

    final UserCouponListFragment fragment;

    ExpiredLoadMoreListener(UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((UserCouponListPresenter) fragment.mPresenter).loadMoreExpired();
    }
}

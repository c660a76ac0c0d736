/*
 * Passes the unused list's load-more footer request on to the presenter's loadMoreUnused. The
 * fragment registers this listener when it builds that list.
 */
package com.hikvision.park.user.coupon;

class UnusedLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserCouponListFragment fragment;

    UnusedLoadMoreListener(UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((UserCouponListPresenter) fragment.mPresenter).loadMoreUnused();
    }
}

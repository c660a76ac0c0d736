/*
 * Passes the used list's load-more footer request on to the presenter's loadMoreUsed. The fragment
 * registers this listener when it builds that list.
 */
package com.hikvision.park.user.coupon;

class UsedLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserCouponListFragment fragment;

    UsedLoadMoreListener(UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((UserCouponListPresenter) fragment.mPresenter).loadMoreUsed();
    }
}

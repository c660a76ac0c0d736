/*
 * Called when the expired list's LoadMoreWrapper requests more rows; it asks the presenter for the
 * next page through loadMoreFinished.
 */
package com.hikvision.park.user.bag;

class ExpiredLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

    final UserBagListFragment fragment;

    ExpiredLoadMoreListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((UserBagListPresenter) fragment.mPresenter).loadMoreFinished();
    }
}

/*
 * Called when the usable list's LoadMoreWrapper requests more rows; it asks the presenter for the
 * next page of usable bags.
 */
package com.hikvision.park.user.bag;

class UsableLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

    final UserBagListFragment fragment;

    UsableLoadMoreListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((UserBagListPresenter) fragment.mPresenter).loadMoreUsable();
    }
}

/*
 * Forwards load-more requests to loadMoreTypeTwo, the paging for the second tab, whose first page
 * TabSelectedListener loads.
 */
package com.hikvision.park.user.book;

class RetryListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

    final UserBookOrderListFragment fragment;

    RetryListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((BookOrderListPresenter) fragment.mPresenter).loadMoreTypeTwo();
    }
}

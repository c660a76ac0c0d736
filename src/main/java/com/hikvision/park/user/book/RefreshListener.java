/*
 * Forwards load-more requests to loadMoreTypeOne, the paging for the first tab, whose first page
 * TabSelectedListener loads.
 */
package com.hikvision.park.user.book;

class RefreshListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserBookOrderListFragment fragment;

    RefreshListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((BookOrderListPresenter) fragment.mPresenter).loadMoreTypeOne();
    }
}

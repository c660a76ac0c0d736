/*
 * Forwards load-more requests to loadMoreTypeThree, the paging for the third tab, whose first page
 * TabSelectedListener loads.
 */
package com.hikvision.park.user.book;

class LoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserBookOrderListFragment fragment;

    LoadMoreListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((BookOrderListPresenter) fragment.mPresenter).loadMoreTypeThree();
    }
}

/*
 * Forwards the load-more wrapper's request for more rows to the presenter, which fetches the next
 * page or reports that there is none.
 */
package com.hikvision.park.user.collection;

class LoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

    final UserCollectionListFragment fragment;

    LoadMoreListener(UserCollectionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.mPresenter.loadMoreCollections();
    }
}

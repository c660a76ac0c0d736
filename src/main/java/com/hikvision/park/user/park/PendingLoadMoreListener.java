/*
 * Passes the load-more footer's request for the pending list to the presenter, which fetches
 * another page or shows the no-more text.
 */
package com.hikvision.park.user.park;

class PendingLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserParkRecordListFragment fragment;

    PendingLoadMoreListener(UserParkRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((UserParkRecordListPresenter) fragment.mPresenter)
                .loadMorePendingRecords();
    }
}

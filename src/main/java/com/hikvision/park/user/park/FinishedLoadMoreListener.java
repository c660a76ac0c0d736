/*
 * Passes the load-more footer's request for the finished list to the fragment's presenter, which
 * either fetches the next page or marks that no more remain.
 */
package com.hikvision.park.user.park;

class FinishedLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserParkRecordListFragment fragment;

    FinishedLoadMoreListener(UserParkRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((UserParkRecordListPresenter) fragment.mPresenter)
                .loadMoreFinishedRecords();
    }
}

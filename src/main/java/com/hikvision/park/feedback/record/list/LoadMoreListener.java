/*
 * Relays the load-more wrapper's end-of-list request to the presenter, which either fetches the
 * next page or has the view show that no more records exist.
 */
package com.hikvision.park.feedback.record.list;

/**
 * 滑动加载更多监听器
 */
class LoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

    final FeedbackRecordListFragment fragment;

    LoadMoreListener(FeedbackRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((FeedbackRecordListPresenter) fragment.mPresenter).loadNextPage();
    }
}

/*
 * Forwards a tap on a feedback record row to the list presenter, which opens that record's detail;
 * long presses do nothing here.
 */
package com.hikvision.park.feedback.record.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 反馈记录列表监听器
 */
class FeedbackItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final FeedbackRecordListFragment fragment;

    FeedbackItemClickListener(FeedbackRecordListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The row position is passed on unchanged, and the presenter uses it as an index into its
     * records list.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        ((FeedbackRecordListPresenter) fragment.mPresenter).onRecordClick(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}

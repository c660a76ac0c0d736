/*
 * Applies one page of feedback records from the API to the presenter. It chooses first display,
 * full replacement or appending by the cursor id the request used.
 */
package com.hikvision.park.feedback.record.list;

import com.cloud.api.bean.Feedback;
import com.cloud.api.generic.DataList;

import java.util.List;

/**
 * 反馈记录列表Callback
 */
class RecordListCallback implements rx.functions.Action1<DataList<Feedback>> {

    final FeedbackRecordListPresenter presenter;
    final Long recordId;

    RecordListCallback(FeedbackRecordListPresenter presenter, Long recordId) {
        this.presenter = presenter;
        this.recordId = recordId;
    }

    @Override
    public void call(DataList<Feedback> dataList) {
        onDataLoaded(dataList);
    }

    public void onDataLoaded(DataList<Feedback> dataList) {
        List<Feedback> list = dataList.getList();
        // This is overwritten on every response, so the flag reflects the most recent page
        // received.
        presenter.hasNextPage = dataList.getHasNextPage();
        // Example: a resume sends 0 while the list holds 25 records, so they are cleared and
        // replaced by the new first page, whereas a load-more sent with the last record's id
        // appends its page instead.
        if (recordId == 0L) { // 从第一页开始加载
            // An empty list means there was either no earlier load or an empty earlier first page,
            // and in both cases showRecords builds a fresh adapter over the list.
            if (presenter.records.size() == 0) {
                // 第一次加载记录列表，赋值后初始化列表
                presenter.records.addAll(list);
                presenter.getView().showRecords(presenter.records);
            } else { // 重新加载第一页数据，替换原有列表
                presenter.records.clear();
                presenter.records.addAll(list);
                presenter.getView().notifyDataChanged();
            }
        } else { // 用户上拉加载更多，直接加入列表
            presenter.records.addAll(list);
            presenter.getView().notifyDataChanged();
        }
    }

}

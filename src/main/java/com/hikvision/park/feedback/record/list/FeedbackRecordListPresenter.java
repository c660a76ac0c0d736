/*
 * Keeps the loaded feedback records and a paging flag, and requests pages of 20 records. The id of
 * the last loaded record serves as the cursor for the next page. Each response goes to
 * RecordListCallback, which updates both fields and tells the view to show or refresh the list.
 */
package com.hikvision.park.feedback.record.list;

import android.content.Context;

import com.cloud.api.bean.Feedback;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉建议记录列表Presenter
 */
public class FeedbackRecordListPresenter extends BasePresenter<FeedbackRecordListContract.View2> {

    /**
     * The view's adapter shares this list, so it is only changed in place and never replaced.
     */
    List<Feedback> records = new ArrayList<>();
    /**
     * A value of 1 means the last response reported another page; at 0, loadNextPage shows that no
     * more data exists.
     */
    Integer hasNextPage = 0;

    public FeedbackRecordListPresenter(Context context) {
        super(context);
    }

    // 请求反馈记录，recordId用于指定请求哪一页的数据，其中recordId为0时，请求最前面的20条记录
    public void loadRecords(Long recordId) {
        getView().showLoading();
        addSubscription(mApi.getFeedbackRecordList(recordId, 20)
                .subscribe(newSubscriber(new RecordListCallback(this, recordId), getView(), false)));
    }

    // 加载下一页记录
    public void loadNextPage() {
        if (hasNextPage == 1) {
            // 请求有下一页数据
            Long nextPageRecordId = records.get(records.size() - 1).getRecordId();
            loadRecords(nextPageRecordId);
        } else {
            // 没有下一页数据
            getView().showNoMoreData();
        }
    }

    // 打开指定反馈记录详情
    public void onRecordClick(int position) {
        getView().openRecordDetail(records.get(position).getRecordId());
    }

}

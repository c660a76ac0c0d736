/*
 * Loads one feedback record by id and keeps both the id and the loaded record, so a request asked
 * for before any view exists is started once a view attaches.
 */
package com.hikvision.park.feedback.record.detail;

import android.content.Context;

import com.cloud.api.bean.Feedback;
import com.hikvision.park.common.base.BasePresenter;

/**
 * <p>说明：反馈记录详情
 */
public class FeedbackRecordDetailPresenter extends
        BasePresenter<FeedbackRecordDetailContract.FeedbackRecordDetailView> {

    /**
     * Null until loadRecordDetail first runs.
     */
    private Long recordId;

    /**
     * Set by DetailLoadAction; once it is non-null, attachView no longer reloads.
     */
    Feedback feedback;

    public FeedbackRecordDetailPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(FeedbackRecordDetailContract.FeedbackRecordDetailView view) {
        super.attachView(view);
        // 记录已设置但详情尚未加载时补加载
        if (recordId != null && feedback == null) {
            loadRecordDetail(recordId);
        }
    }

    /**
     * 反馈记录详情
     */
    public void loadRecordDetail(Long id) {
        this.recordId = id;
        // With no view, only the id is recorded, and attachView starts the request later.
        if (getView() != null) {
            getView().showLoading();
            addSubscription(mApi.getFeedBackRecordDetailInfo(id)
                    .subscribe(newSubscriber(new DetailLoadAction(this), getView(), false)));
        }
    }

}

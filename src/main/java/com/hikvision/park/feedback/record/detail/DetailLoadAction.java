/*
 * Success callback for a feedback record detail request: it caches the record in the presenter,
 * which stops attachView from loading it again, and shows it in the view.
 */
package com.hikvision.park.feedback.record.detail;

import com.cloud.api.bean.Feedback;

class DetailLoadAction implements rx.functions.Action1<Feedback> {

    final FeedbackRecordDetailPresenter presenter;

    DetailLoadAction(FeedbackRecordDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Feedback feedback) {
        onDetailLoaded(feedback);
    }

    public void onDetailLoaded(Feedback feedback) {
        presenter.feedback = feedback;
        presenter.getView().showFeedback(feedback);
    }
}

/*
 * Success callback for a feedback submission; it only tells the presenter's current view that the
 * feedback was sent.
 */
package com.hikvision.park.feedback;

class FeedbackSubmitAction implements rx.functions.Action1<Void> {

    final FeedbackPresenter presenter;

    FeedbackSubmitAction(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void result) {
        onFeedbackSubmitted(result);
    }

    public void onFeedbackSubmitted(Void result) {
        presenter.getView().onFeedbackSent();
    }
}

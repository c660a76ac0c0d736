/*
 * Stores a freshly loaded order on the detail presenter, binds the view model and shows it; for
 * orders in state 1 it first replaces the countdown.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderInfo;

class OrderLoadAction implements rx.functions.Action1<BookOrderInfo> {
    final BookDetailPresenter presenter;

    OrderLoadAction(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BookOrderInfo info) {
        presenter.orderInfo = info;
        if (info.getOrderState() == 1) {
            int millis = (int) (Long.valueOf(info.getEndTime()) - Long.valueOf(info.getCurrSystemTime()));
            // Cancelling the old timer keeps reloads, such as the one triggered by onFinish, from
            // leaving two countdowns running.
            if (null != presenter.timer) {
                presenter.timer.cancel();
            }
            // Runs one second longer than the time left, ticking every 1000 ms; for example,
            // 90,000 ms left gives a 91,000 ms timer whose onFinish reloads the order.
            presenter.timer = presenter.new CountdownTimer(millis + 1000, 1000);
            presenter.timer.start();
        }
        presenter.bindOrderInfo(info);
        ((BookDetailContract.BookDetailView) presenter.getView()).showDetail(presenter.viewModel);
    }
}

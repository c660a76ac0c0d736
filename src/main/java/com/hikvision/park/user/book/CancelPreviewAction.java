/*
 * Handles the server's cancel preview on the detail screen: a cancelable flag of 1 shows the
 * preview, and any other value reports that the order cannot be cancelled.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderInfo;

class CancelPreviewAction implements rx.functions.Action1<BookOrderInfo> {
    final BookDetailPresenter presenter;

    CancelPreviewAction(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BookOrderInfo info) {
        if (info.getIsCancelable() == 1) {
            // The preview result is filled with the start time, price and order number of the
            // loaded order before it is shown; its own cancel time is kept.
            info.setStartTime(presenter.orderInfo.getStartTime());
            info.setPrice(presenter.orderInfo.getPrice());
            info.setOrderNo(presenter.orderInfo.getOrderNo());
            ((BookDetailContract.BookDetailView) presenter.getView()).showCancelPreview(info);
        } else {
            ((BookDetailContract.BookDetailView) presenter.getView()).showCannotCancel();
        }
    }
}

/*
 * Handles the server's cancellation check for a booking order. A cancelable result is shown as a
 * cancel preview; any other value shows a cannot-cancel message.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderInfo;

class BookCancelCheckCallback implements rx.functions.Action1 {

    final BookOrderListPresenter presenter;
    final BookOrderInfo orderInfo;

    BookCancelCheckCallback(BookOrderListPresenter presenter, BookOrderInfo orderInfo) {
        this.presenter = presenter;
        this.orderInfo = orderInfo;
    }

    @Override
    public void call(Object bookOrderInfo) {
        handleCancelCheck((BookOrderInfo) bookOrderInfo);
    }

    public void handleCancelCheck(BookOrderInfo bookOrderInfo) {
        if (bookOrderInfo.getIsCancelable() == 1) {
            // The preview reads the start time and price and derives the deducted fee from them.
            // These fields and the order number are copied from the list's order onto the check
            // result.
            bookOrderInfo.setStartTime(orderInfo.getStartTime());
            bookOrderInfo.setPrice(orderInfo.getPrice());
            bookOrderInfo.setOrderNo(orderInfo.getOrderNo());
            presenter.getView().showCancelPreview(bookOrderInfo);
        } else {
            presenter.getView().showCannotCancel();
        }
    }
}

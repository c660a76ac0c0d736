/*
 * After a successful cancel, tells the detail view the cancel is done, then reloads the order so
 * the screen shows its new state.
 */
package com.hikvision.park.user.book;

class CancelOrderAction implements rx.functions.Action1<Void> {
    final BookDetailPresenter presenter;

    CancelOrderAction(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void aVoid) {
        ((BookDetailContract.BookDetailView) presenter.getView()).showCancelDone();
        presenter.loadBookOrderDetail();
    }
}

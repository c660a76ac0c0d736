package com.hikvision.park.user.book;

class CancelOrderAction implements e.c.b_2<Void> {
    final BookDetailPresenter presenter;

    CancelOrderAction(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void aVoid) {
        ((BookDetailContract.BookDetailView) presenter.getView()).showCancelDone();
        // Reloads so that state, refund times and canCancel reflect the cancellation.
        presenter.loadBookOrderDetail();
    }
}

/*
 * Receives the empty success result of the invoice submission and tells the view, which shows a
 * success toast and closes its activity.
 */
package com.hikvision.park.admininvoice.invoice;

class InvoiceSubmitCallback implements rx.functions.Action1 {
    final InvoicePresenter presenter;

    InvoiceSubmitCallback(InvoicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleInvoiceSuccess((Void) o);
    }

    public void handleInvoiceSuccess(Void aVoid) {
        presenter.getView().onInvoiceSuccess();
    }
}

/*
 * Receives the result of the resend request. Because the emitted value is cast to Void and carries
 * no data, it simply tells the presenter's current view that the invoice was sent.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.sendinvoiceagain;

class ResendResultCallback implements rx.functions.Action1 {
    final InvoiceResendPresenter presenter;

    ResendResultCallback(InvoiceResendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onResendSuccess((Void) o);
    }

    public void onResendSuccess(Void v) {
        presenter.getView().showSendSuccess();
    }
}

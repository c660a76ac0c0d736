/*
 * Handles the result of the max-invoice-amount request made in InvoicePresenter.loadAmountInfo and
 * routes it to one of three view states: an error for a missing or negative limit, a tip dialog
 * for zero, and the amount form otherwise.
 */
package com.hikvision.park.admininvoice.invoice;

import com.cloud.api.bean.Invoice;

class InvoiceAmountCallback implements rx.functions.Action1 {

    final InvoicePresenter presenter;

    InvoiceAmountCallback(InvoicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleAmountInfo((Invoice) o);
    }

    public void handleAmountInfo(Invoice invoice) {
        if (invoice.getMaxInvoiceAmount() == null
                || invoice.getMaxInvoiceAmount() < 0) {
            InvoicePresenter.logger.error("max invoice amount is illegal!");
            presenter.getView().showServerOrNetworkError();
        } else {
            // Zero means nothing can be invoiced, and dismissing the tip dialog leaves the screen.
            if (invoice.getMaxInvoiceAmount() == 0) {
                presenter.getView().showZeroAmountTip();
            } else {
                presenter.getView().showMaxAmount(invoice.getMaxInvoiceAmount());
            }

        }
    }
}

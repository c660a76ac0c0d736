/*
 * Passes the invoice returned by the detail request to the detail view.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.detail;

import com.cloud.api.bean.InvoiceInfo;

import rx.functions.Action1;

class InvoiceDetailCallback implements Action1{
    final InvoiceDetailPresenter presenter;

    InvoiceDetailCallback(InvoiceDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // The raw-typed subscriber hands over an Object, which must be an InvoiceInfo.
        showDetail((InvoiceInfo)o);
    }


    /**
     * 处理发票详情
     */
    public void showDetail(InvoiceInfo info) {

             presenter.getView().showInvoiceDetail(info);

    }
}

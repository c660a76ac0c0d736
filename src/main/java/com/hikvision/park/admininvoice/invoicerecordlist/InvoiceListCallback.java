/*
 * Receives one page of invoice records from the list request and merges it into the presenter's
 * shared list. Page index 0 replaces the list and calls showInvoices to build the adapter. Any
 * other index appends the page and only asks the view to refresh. The server's next-page flag is
 * copied to the presenter so that loadMore can decide whether to fetch again.
 */
package com.hikvision.park.admininvoice.invoicerecordlist;

import com.cloud.api.bean.InvoiceInfo;
import com.cloud.api.generic.DataList;

import rx.functions.Action1;

class InvoiceListCallback implements Action1 {
    final InvoiceRecordListPresenter presenter;
    final Integer pageIndex;

    InvoiceListCallback(InvoiceRecordListPresenter presenter, Integer pageIndex) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void call(Object dataList) {
        // The subscriber is raw-typed, so the payload must be a DataList of InvoiceInfo; any other
        // type fails here with a ClassCastException.
        handleResult((DataList<InvoiceInfo>) dataList);
    }

    /**
     * 处理发票列表数据
     */
    public void handleResult(DataList<InvoiceInfo> list) {
        presenter.hasNextPage = list.getHasNextPage();
        if (pageIndex == 0) {
            presenter.invoiceList.clear();
            presenter.invoiceList.addAll(list.getList());
            presenter.getView().showInvoices(presenter.invoiceList);
        } else {
            presenter.invoiceList.addAll(list.getList());
            presenter.getView().notifyListChanged();
        }
    }
}

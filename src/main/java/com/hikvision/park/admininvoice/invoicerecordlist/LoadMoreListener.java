/*
 * Forwards the load-more wrapper's request for more rows to the list presenter.
 */
package com.hikvision.park.admininvoice.invoicerecordlist;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

class LoadMoreListener implements LoadMoreWrapper.OnLoadMoreListener {
    final InvoiceRecordListFragment fragment;

    LoadMoreListener(InvoiceRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter decides whether to request another page or show the no-more text.
        fragment.mPresenter.loadMore();
    }
}

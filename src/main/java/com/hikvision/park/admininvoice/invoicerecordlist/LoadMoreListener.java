package com.hikvision.park.admininvoice.invoicerecordlist;

import com.d.a.a.c.e_2;

/**
 * Forwards each load-more callback to the presenter's loadMore.
 */
class LoadMoreListener implements e_2.a_2 {
    final InvoiceRecordListFragment fragment;

    LoadMoreListener(InvoiceRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.mPresenter.loadMore();
    }
}

/*
 * Loads the user's invoice records in pages of PAGE_SIZE and keeps every loaded record in
 * invoiceList. That list is shared with InvoiceListCallback, which fills it, and with the adapter,
 * which displays it. The first page loads when the view attaches with an empty list. loadMore
 * reads hasNextPage, which the callback sets, to either request another page or show the no-more
 * footer.
 */
package com.hikvision.park.admininvoice.invoicerecordlist;

import android.content.Context;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public class InvoiceRecordListPresenter extends BasePresenter<InvoiceRecordListContract.View2> {
    private static final Integer PAGE_SIZE = 20;
    /**
     * Written by InvoiceListCallback from each response; only the value 1 lets loadMore fetch
     * again.
     */
    Integer hasNextPage = 0;
    /**
     * The same list instance is handed to the adapter, so clear and addAll here change what the
     * list displays.
     */
    List<InvoiceInfo> invoiceList = new ArrayList<>();

    public InvoiceRecordListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(InvoiceRecordListContract.View2 view) {
        bindView(view);
    }

    protected void bindView(InvoiceRecordListContract.View2 view) {
        super.attachView(view);
        // If records are already held, for example when the view attaches again, no request is
        // made.
        if (invoiceList.size() == 0) {
            loadInvoices(0);
        }
    }

    @Override
    protected void detachView() {
        super.detachView();
    }

    public void loadInvoices(final Integer pageIndex) {
        getView().showLoading();
        // The callback captures pageIndex, so it knows whether to replace the list (index 0) or
        // append to it.
        addSubscription(mApi.getUserInvoiceList(pageIndex, PAGE_SIZE)
                      .subscribe(newSubscriber(new InvoiceListCallback(this,pageIndex),(IBaseView)getView(),false)));
    }

    /**
     * load more invoice records
     */
    public void loadMore() {
        if (hasNextPage==1) {
            // The last loaded record's id is sent as the page index; any nonzero id makes the
            // callback append rather than replace.
            loadInvoices(invoiceList.get(invoiceList.size() - 1).getRecordId());
        } else {
            getView().showNoMore();
        }
    }
}

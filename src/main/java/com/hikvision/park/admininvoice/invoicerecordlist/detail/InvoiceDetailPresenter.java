/*
 * Requests one invoice's detail by id and routes the response through InvoiceDetailCallback to the
 * attached view. Loading and error handling go through newSubscriber with the same view.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.detail;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;

import org.apache.log4j.Logger;

public class InvoiceDetailPresenter extends BasePresenter<InvoiceDetailContract.View2> {
    private static final Logger LOG = Logger.getLogger(InvoiceDetailPresenter.class);

    public InvoiceDetailPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(InvoiceDetailContract.View2 view) {
        bindView(view);
    }

    /**
     * Unlike the list presenter, attaching loads nothing; the fragment starts each request from
     * onResume.
     */
    protected void bindView(InvoiceDetailContract.View2 view) {
        super.attachView(view);
    }

    public void loadInvoiceDetail(String invoiceId) {
        // The loading dialog is shown before subscribing; newSubscriber is given the same view for
        // its callbacks.
        getView().showLoading();
        addSubscription(mApi.getInvoiceDetailInfo(invoiceId)
                      .subscribe(newSubscriber(new InvoiceDetailCallback(this),(IBaseView)getView(),false)));
    }
}

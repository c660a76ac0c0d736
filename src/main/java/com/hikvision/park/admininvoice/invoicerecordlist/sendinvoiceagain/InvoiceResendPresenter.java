/*
 * Presenter behind the resend-invoice screen. It checks the email address first. Only when the
 * check passes does it show the loading state and subscribe to the resend API call, with the
 * success value routed to ResendResultCallback. A failed check makes the view report an illegal
 * address, and nothing is sent.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.sendinvoiceagain;

import android.content.Context;

import com.hikvision.common.util.InspectionUtils;
import com.hikvision.park.common.base.BasePresenter;

public class InvoiceResendPresenter extends BasePresenter<SendInvoiceAgainContract.SendInvoiceAgainView> {

    public InvoiceResendPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(SendInvoiceAgainContract.SendInvoiceAgainView view) {
        super.attachView(view);
    }

    @Override
    protected void detachView() {
        super.detachView();
    }

    public void sendInvoice(String emailAddress, String invoiceId) {
        SendInvoiceAgainContract.SendInvoiceAgainView view = getView();
        if (InspectionUtils.isEmailAddress(emailAddress)) {
            view.showLoading();
            addSubscription(mApi.resendInvoice(emailAddress, invoiceId)
                    .subscribe(newSubscriber(new ResendResultCallback(this), view, false)));
        } else {
            view.showEmailIllegal();
        }
    }
}

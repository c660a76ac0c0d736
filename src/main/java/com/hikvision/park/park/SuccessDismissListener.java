/*
 * Reloads the record after the payment success dialog closes, reaching the presenter through the
 * payment listener's fragment.
 */
package com.hikvision.park.park;

import android.content.DialogInterface;

class SuccessDismissListener implements DialogInterface.OnDismissListener {

    final PaymentResultListener resultListener;

    SuccessDismissListener(final PaymentResultListener resultListener) {
        super();
        this.resultListener = resultListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((ParkRecordDetailPresenter) resultListener.fragment.mPresenter).reloadAfterPayment();
    }
}

/*
 * Closes the hosting activity when the payment-success dialog is dismissed, reaching the fragment
 * through the PaymentResultListener that created it.
 */
package com.hikvision.park.bag;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final PaymentResultListener parentListener;

    FinishOnDismissListener(PaymentResultListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parentListener.fragment.getActivity().finish();
    }
}

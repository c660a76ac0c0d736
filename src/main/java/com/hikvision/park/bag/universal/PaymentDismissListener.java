/*
 * Closes the hosting activity when the payment success dialog is dismissed. It reaches the
 * fragment through the payment listener that created it.
 */
package com.hikvision.park.bag.universal;

import android.content.DialogInterface;

class PaymentDismissListener implements DialogInterface.OnDismissListener {

    final PaymentResultListener listener;

    PaymentDismissListener(PaymentResultListener listener){
        this.listener = listener;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.fragment.getActivity().finish();
    }
}

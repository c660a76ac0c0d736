package com.hikvision.park.common.third.payment;

import android.content.DialogInterface;

class PaymentSession$3 implements DialogInterface.OnDismissListener {
    final PaymentSession this$0;

    PaymentSession$3(PaymentSession this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal of the loading dialog, by the user or by code, cancels all of the
        // session's pending requests.
        if (this.this$0.mSubscriptions != null) {
            this.this$0.mSubscriptions.unsubscribe();
        }
    }
}

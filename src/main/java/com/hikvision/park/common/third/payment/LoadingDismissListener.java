/*
 * Cancels every request a PaymentSession has pending once its loading dialog goes away, whether
 * the user dismissed it or code hid it.
 */
package com.hikvision.park.common.third.payment;

import android.content.DialogInterface;

class LoadingDismissListener implements DialogInterface.OnDismissListener {
    final PaymentSession session;

    LoadingDismissListener(PaymentSession session) {
        this.session = session;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (session.mSubscriptions != null) {
            session.mSubscriptions.unsubscribe();
        }
    }
}

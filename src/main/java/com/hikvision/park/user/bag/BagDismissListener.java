/*
 * Refreshes the user's bag list once the payment success dialog closes, reaching the presenter
 * through the payment listener's fragment and passing it the bag that was bought.
 */
package com.hikvision.park.user.bag;

import android.content.DialogInterface;

class BagDismissListener implements DialogInterface.OnDismissListener {
    final BagPaymentListener listener;

    BagDismissListener(BagPaymentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((UserBagListPresenter) listener.fragment.mPresenter).refreshAfterPayment(listener.bagInfo);
    }
}

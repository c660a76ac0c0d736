/*
 * Starts a payment for the chosen amount when the recharge button is tapped, but only after
 * validateAmount accepts it.
 */
package com.hikvision.park.recharge;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {

    final RechargeFragment fragment;

    RechargeClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateAmount()) {
            fragment.startPayment();
        }
    }
}

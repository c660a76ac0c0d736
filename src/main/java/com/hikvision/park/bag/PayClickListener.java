/*
 * Starts payment when the pay button is tapped, using the fragment's current package and plate
 * fields.
 */
package com.hikvision.park.bag;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final BagOrderCreateFragment fragment;

    PayClickListener(BagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startPayment();
    }
}

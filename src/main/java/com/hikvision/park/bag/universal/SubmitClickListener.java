/*
 * Starts payment for the current package and plate when the submit button is clicked.
 */
package com.hikvision.park.bag.universal;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final UniversalBagOrderCreateFragment fragment;

    SubmitClickListener(UniversalBagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startPayment();
    }
}

/*
 * When the amount input gains focus, the chosen amount drops to 0 and the preset radio buttons are
 * unchecked, so validation rejects a payment until an amount is set again.
 */
package com.hikvision.park.recharge;

import android.view.View;
import android.widget.RadioGroup;

class AmountFocusListener implements View.OnFocusChangeListener {

    final RechargeFragment fragment;
    final RadioGroup radioGroup;

    AmountFocusListener(RechargeFragment fragment, RadioGroup radioGroup) {
        this.fragment = fragment;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.selectedAmount = 0;
            radioGroup.clearCheck();
            view.requestFocusFromTouch();
        }
    }
}

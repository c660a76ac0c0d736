package com.hikvision.park.recharge;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.RadioGroup;

import com.hikvision.park.beilun.R;

/**
 * Makes the typed amount (whole yuan) the selected amount. Emptying the input keeps a checked
 * preset, because RadioCheckedListener empties the input after picking one.
 */
class AmountTextWatcher implements TextWatcher {

    final RechargeFragment fragment;

    AmountTextWatcher(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        if (!TextUtils.isEmpty(text)) {
            try {
                fragment.selectedAmount = Integer.valueOf(text);
            } catch (NumberFormatException e) {
                // Not a whole number of yuan: validateAmount then asks for an amount.
                fragment.selectedAmount = 0;
            }
        } else {
            RadioGroup rg = (RadioGroup) fragment.getView().findViewById(R.id.recharge_amount_group_layout);
            if (rg.getCheckedRadioButtonId() == -1) {
                fragment.selectedAmount = 0;
            }
        }
    }
}

/*
 * Makes a preset radio button the recharge amount and clears the typed input.
 */
package com.hikvision.park.recharge;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hikvision.common.util.KeyBoardUtils;
import com.hikvision.common.widget.ClearEditText;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final RechargeFragment fragment;
    final ClearEditText amountInput;

    RadioCheckedListener(RechargeFragment fragment, ClearEditText amountInput) {
        this.fragment = fragment;
        this.amountInput = amountInput;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
        // A cleared group reports no valid id, as when AmountFocusListener calls clearCheck, so
        // findViewById yields null and the amount is left alone.
        if (null != radioButton && radioButton.getTag() != null) {
            // The tag must hold a decimal string, such as "50" giving 50; other text throws
            // NumberFormatException.
            fragment.selectedAmount = Integer.valueOf((String) radioButton.getTag());
            amountInput.clearFocus();
            amountInput.setText("");
            KeyBoardUtils.closeKeyboard(amountInput, fragment.getActivity());
        }
    }
}

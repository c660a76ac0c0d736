/*
 * Keeps the withdrawal amount input in money form and passes each change on to the fragment and
 * presenter. onTextChanged trims the text to two decimal places, puts "0" in front of a lone ".",
 * and cuts a leading zero that is not followed by a dot, writing the result back to the input;
 * each setText runs the watcher again. afterTextChanged reads the final text and stores it in fen
 * on the fragment. For empty text it restores the tip and disables submit; otherwise it asks the
 * presenter to validate.
 */
package com.hikvision.park.recharge.withdrawal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.beilun.R;

class AmountTextWatcher implements TextWatcher {
    final WithdrawalFragment fragment;
    final ClearEditText amountInput;

    AmountTextWatcher(WithdrawalFragment fragment, ClearEditText amountInput) {
        this.fragment = fragment;
        this.amountInput = amountInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 小数点后超过两位时，删除多余的数字
        if (s.toString().contains(".")) {
            // For example, "12.345" has length 6 and its dot at index 2, so 6 - 1 - 2 = 3 > 2, and
            // the text is cut to index 2 + 3 = 5, giving "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 2 + 1);
                amountInput.setText(s);
                amountInput.setSelection(s.length());
            }
        }
        // 如果以点开头，在前面补0
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            amountInput.setText(s);
            amountInput.setSelection(2);
        }

        // 如果第一个数字为0，第二个不为点，就不允许输入
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            amountInput.setText(s.subSequence(0, 1));
            amountInput.setSelection(1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // onTextChanged may have replaced the text ("." to "0."), so the input is read, not s
        String amountStr = amountInput.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            // An empty input clears the amount, disables submit and puts the balance tip back in
            // the primary colour.
            fragment.inputAmount = null;
            fragment.submitButton.setEnabled(false);
            fragment.tipView.setText(fragment.amountTip);
            fragment.tipView.setTextColor(fragment.getResources().getColor(R.color.textColorPrimary));
        } else {
            // Converted to fen before validation, because the presenter compares fen against the
            // balance. All fields are checked again on every change.
            fragment.inputAmount = AmountUtils.yuan2fen(amountStr);
            WithdrawalPresenter presenter = (WithdrawalPresenter) fragment.mPresenter;
            presenter.validateInput(fragment.balanceAmount, fragment.inputAmount, fragment.alipayAccount, fragment.realName, fragment.password);
        }
    }

}

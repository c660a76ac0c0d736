/*
 * Keeps the get-code and submit buttons in step with the phone number field as it is edited; only
 * afterTextChanged does any work.
 */
package com.hikvision.park.setting.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hikvision.park.beilun.R;

class PhoneNumTextWatcher implements TextWatcher {
    final PhoneNumChangeFragment fragment;
    PhoneNumTextWatcher(PhoneNumChangeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty number disables both buttons at once, even during a countdown.
        if (TextUtils.isEmpty(s.toString())) {
            fragment.submitBtn.setEnabled(false);
            fragment.getCodeBtn.setEnabled(false);
            fragment.getCodeBtn.setTextColor(fragment.getResources().getColor(R.color.gray_dis));
        } else {
            // With a number typed, the get-code button is re-enabled only when no timer exists or
            // the timer is not running, so typing never cuts the resend delay short.
            if (fragment.timer == null || !fragment.timer.isRunning()) {
                fragment.getCodeBtn.setEnabled(true);
                fragment.getCodeBtn.setTextColor(fragment.getResources().getColor(R.color.colorAccent));
            }
            if (!TextUtils.isEmpty(fragment.phoneNumEt.getText().toString()) && !TextUtils.isEmpty(fragment.verificationCodeEt.getText().toString())) {
                fragment.submitBtn.setEnabled(true);
            }
        }
    }
}

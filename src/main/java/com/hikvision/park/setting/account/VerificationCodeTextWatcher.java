/*
 * Drives the phone-change submit button from the verification code field after each edit: an empty
 * code disables it, and a code plus a non-empty phone number enables it.
 */
package com.hikvision.park.setting.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class VerificationCodeTextWatcher implements TextWatcher {
    final PhoneNumChangeFragment fragment;
    VerificationCodeTextWatcher(PhoneNumChangeFragment fragment) {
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
        if (TextUtils.isEmpty(s.toString())) {
            fragment.submitBtn.setEnabled(false);
        } else if (!TextUtils.isEmpty(fragment.phoneNumEt.getText().toString())) {
            fragment.submitBtn.setEnabled(true);
        }
    }
}

/*
 * Runs after each edit of the field it watches and sets the fragment's submit button from all
 * three password fields, read afresh from the fragment each time. Clearing any one of them turns
 * the button off again, and the edited text passed in is not used.
 */
package com.hikvision.park.setting.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Submit is enabled only while all three password fields hold text.
 */
class NewPasswordTextWatcher implements TextWatcher {
    final PasswordChangeFragment fragment;
    NewPasswordTextWatcher(PasswordChangeFragment fragment) {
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
        fragment.submitBtn.setEnabled(!TextUtils.isEmpty(fragment.originalPasswordEt.getText().toString())
                && !TextUtils.isEmpty(fragment.newPasswordEt.getText().toString())
                && !TextUtils.isEmpty(fragment.confirmPasswordEt.getText().toString()));
    }
}

/*
 * Asks the presenter for a code for the number in the field at click time; the presenter checks
 * the format and starts the countdown.
 */
package com.hikvision.park.setting.account;

import android.view.View;

class VerificationCodeClickListener implements View.OnClickListener {
    final PhoneNumChangeFragment fragment;
    VerificationCodeClickListener(PhoneNumChangeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        ((PhoneNumChangePresenter) fragment.mPresenter).getVerificationCode(fragment.phoneNumEt.getText().toString());
    }
}

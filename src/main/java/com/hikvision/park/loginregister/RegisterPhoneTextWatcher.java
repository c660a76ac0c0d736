/*
 * Keeps the get-code button in step with the phone field and the resend countdown, then runs the
 * register button check again.
 */
package com.hikvision.park.loginregister;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hikvision.park.beilun.R;

class RegisterPhoneTextWatcher implements TextWatcher {

  final LoginRegisterActivity activity;

  RegisterPhoneTextWatcher(LoginRegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    // No trim, so a phone of only spaces enables the button.
    if (TextUtils.isEmpty(editable.toString())) {
      activity.verificationGetButton.setEnabled(false);
      activity.verificationGetButton.setTextColor(activity.getResources().getColor(R.color.gray_dis));
    } else if (activity.countDownTimer == null || !activity.countDownTimer.isTicking()) {
      activity.verificationGetButton.setEnabled(true);
      activity.verificationGetButton.setTextColor(activity.getResources().getColor(R.color.colorAccent));
    }
    // Runs in every branch, including while the countdown holds the code button.
    activity.updateRegisterButtonState();
  }
}

/*
 * Lets the show-password checkbox toggle the register password field between plain and masked
 * text.
 */
package com.hikvision.park.loginregister;

import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

  final LoginRegisterActivity activity;

  PasswordVisibilityListener(LoginRegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.setPasswordVisible(isChecked);
  }
}

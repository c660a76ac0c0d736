/*
 * After each password edit on the register form, the activity's register button check runs again.
 * The phone and code watchers share this check.
 */
package com.hikvision.park.loginregister;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterPasswordTextWatcher implements TextWatcher {

  final LoginRegisterActivity activity;

  RegisterPasswordTextWatcher(LoginRegisterActivity activity) {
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
    // Runs once per edit, after the new text is in the field.
    activity.updateRegisterButtonState();
  }
}

/*
 * Sets the primary button from the code field together with the phone field.
 */
package com.hikvision.park.loginregister;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RetrieveCodeTextWatcher implements TextWatcher {

  final RetrievePasswordActivity activity;

  RetrieveCodeTextWatcher(RetrievePasswordActivity activity) {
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
    if (TextUtils.isEmpty(editable.toString())) {
      activity.primaryButton.setEnabled(false);
    } else if (!TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
      activity.primaryButton.setEnabled(true);
    }
  }
}

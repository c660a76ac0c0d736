/*
 * Enables the primary button only while both password fields hold text. Both fields are read from
 * the activity, not just the edited text.
 */
package com.hikvision.park.loginregister;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class FirstPasswordTextWatcher implements TextWatcher {

  final RetrievePasswordActivity activity;

  FirstPasswordTextWatcher(RetrievePasswordActivity activity) {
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
    // No trim, so a field holding only spaces still counts as filled.
    activity.primaryButton.setEnabled(
        !TextUtils.isEmpty(activity.firstPasswordEdit.getText().toString())
            && !TextUtils.isEmpty(activity.secondPasswordEdit.getText().toString()));
  }
}

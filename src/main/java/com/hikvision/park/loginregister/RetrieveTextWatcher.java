/*
 * Reacts to edits in the retrieval phone field, keeping the code button and primary button in line
 * with the field's content and the countdown.
 */
package com.hikvision.park.loginregister;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hikvision.park.beilun.R;

class RetrieveTextWatcher implements TextWatcher {

  final RetrievePasswordActivity activity;

  RetrieveTextWatcher(RetrievePasswordActivity activity) {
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
    // An empty phone disables both buttons and grays the code button, whatever the countdown
    // state.
    if (TextUtils.isEmpty(editable.toString())) {
      activity.getCodeButton.setEnabled(false);
      activity.primaryButton.setEnabled(false);
      activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.gray_dis));
    } else {
      // The code button is not re-enabled while a countdown runs, so typing cannot shorten the
      // wait. A missing timer counts as not ticking.
      if (activity.countDownTimer == null || !activity.countDownTimer.isTicking()) {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.colorAccent));
      }
      // The primary button is enabled only when the code field also has text. Nothing here
      // disables it when the code is empty.
      if (!TextUtils.isEmpty(activity.codeEdit.getText().toString())) {
        activity.primaryButton.setEnabled(true);
      }
    }
  }
}

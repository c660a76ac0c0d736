/*
 * Click handler for the retrieval code button: sends the raw phone text to the presenter, which
 * checks it first.
 */
package com.hikvision.park.loginregister;

import android.view.View;

class VerificationClickListener implements View.OnClickListener {

  final RetrievePasswordActivity activity;

  VerificationClickListener(RetrievePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.mPresenter.getVerificationCode(
        activity.phoneEdit.getText().toString());
  }
}

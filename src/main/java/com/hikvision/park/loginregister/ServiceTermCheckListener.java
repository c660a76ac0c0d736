/*
 * Re-runs the activity's register button check each time the service terms box changes.
 */
package com.hikvision.park.loginregister;

import android.widget.CompoundButton;

class ServiceTermCheckListener implements CompoundButton.OnCheckedChangeListener {

  final LoginRegisterActivity activity;

  ServiceTermCheckListener(LoginRegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.updateRegisterButtonState();
  }
}

/*
 * On submit, reads the three password fields as plain strings and passes them to the fragment's
 * presenter in original, new, confirm order; the presenter does every check.
 */
package com.hikvision.park.setting.account;

import android.view.View;

class PasswordSubmitListener implements View.OnClickListener {
    final PasswordChangeFragment fragment;
    PasswordSubmitListener(PasswordChangeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        ((PasswordChangePresenter) fragment.mPresenter).changePassword(fragment.originalPasswordEt.getText().toString(),
                fragment.newPasswordEt.getText().toString(),
                fragment.confirmPasswordEt.getText().toString());
    }
}

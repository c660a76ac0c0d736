/*
 * On submit, reads the number and code fields as plain strings and passes them to the fragment's
 * presenter, which validates the number before sending.
 */
package com.hikvision.park.setting.account;

import android.view.View;

class PhoneNumSubmitListener implements View.OnClickListener {
    final PhoneNumChangeFragment fragment;

    PhoneNumSubmitListener(PhoneNumChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((PhoneNumChangePresenter) fragment.mPresenter).changePhone(fragment.phoneNumEt.getText().toString(),
                fragment.verificationCodeEt.getText().toString());
    }
}

/*
 * Enables the register button only when the trimmed berth number has exactly six characters.
 */
package com.hikvision.park.parkingregist;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * 车位号输入监听: 6位车位号输满时登记按钮可用
 */
class BerthInputWatcher implements TextWatcher {

    final ParkingRegistFragment fragment;
    final Button registerButton;

    BerthInputWatcher(ParkingRegistFragment fragment, Button registerButton) {
        this.fragment = fragment;
        this.registerButton = registerButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For example, "12345 " trims to 5 and disables the button; seven characters also disable
        // it, so 6 is an exact length, not a minimum.
        registerButton.setEnabled(editable.toString().trim().length() == 6);
    }
}

/*
 * Applies the birthday picker's current selection and then closes it; returnData runs before
 * dismiss so the chosen value is handed back while the picker is still open.
 */
package com.hikvision.park.user;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final UserInfoEditPickerListener pickerListener;

    ConfirmClickListener(UserInfoEditPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onClick(View v) {
        pickerListener.activity.birthdayPicker.returnData();
        pickerListener.activity.birthdayPicker.dismiss();
    }
}

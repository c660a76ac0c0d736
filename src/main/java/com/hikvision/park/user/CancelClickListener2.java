/*
 * Closes the birthday picker of the activity reached through the picker listener without calling
 * returnData, so the selection is discarded, unlike ConfirmClickListener.
 */
package com.hikvision.park.user;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {

    final UserInfoEditPickerListener pickerListener;

    CancelClickListener2(UserInfoEditPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onClick(View v) {
        pickerListener.activity.birthdayPicker.dismiss();
    }
}

/*
 * Opens the gender picker after closing the keyboard on the user name field, so the picker is not
 * covered by it.
 */
package com.hikvision.park.user;

import android.view.View;

import com.hikvision.common.util.KeyBoardUtils;

class GenderPickerClickListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    GenderPickerClickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyBoardUtils.closeKeyboard(activity.binding.userNameEdit, activity);
        activity.genderPicker.show();
    }

}

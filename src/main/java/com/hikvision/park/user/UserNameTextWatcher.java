package com.hikvision.park.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed name into the view model, which the save button submits.
 */
class UserNameTextWatcher implements TextWatcher {

    final UserInfoEditActivity activity;

    UserNameTextWatcher(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.userInfoModel.userName.set(s.toString());
    }
}

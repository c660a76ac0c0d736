/*
 * Receives the date picked in the birthday picker and stores it in the bound model in the
 * activity's yyyyMMdd format.
 */
package com.hikvision.park.user;

import android.view.View;

import java.util.Date;

class BirthdaySelectListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {

    final UserInfoEditActivity activity;

    BirthdaySelectListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        activity.userInfoModel.birthday.set(activity.formatBirthday(date));
    }

}

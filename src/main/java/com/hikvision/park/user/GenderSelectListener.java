/*
 * Writes the picked gender into the bound model.
 */
package com.hikvision.park.user;

import android.view.View;

class GenderSelectListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

    final UserInfoEditActivity activity;

    GenderSelectListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 is the zero-based index into the list built in initGenderPicker, so male gives
        // 1 and female gives 2.
        activity.userInfoModel.gender.set(options1 + 1);
    }

}

/*
 * Confirm button of the custom gender picker layout: it commits the current selection, then closes
 * the picker.
 */
package com.hikvision.park.user;

import android.view.View;

class PickerConfirmClickListener implements View.OnClickListener {

    final PickerLayoutCustomizer customizer;

    PickerConfirmClickListener(PickerLayoutCustomizer customizer) {
        this.customizer = customizer;
    }

    @Override
    public void onClick(View v) {
        // returnData hands the current wheel selection to the picker's select listener,
        // GenderSelectListener, before the picker is closed.
        customizer.activity.genderPicker.returnData();
        customizer.activity.genderPicker.dismiss();
    }

}

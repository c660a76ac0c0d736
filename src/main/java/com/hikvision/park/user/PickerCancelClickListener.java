/*
 * Cancel button of the custom gender picker layout: it closes the picker without passing on a
 * selection.
 */
package com.hikvision.park.user;

import android.view.View;

class PickerCancelClickListener implements View.OnClickListener {

    final PickerLayoutCustomizer customizer;

    PickerCancelClickListener(PickerLayoutCustomizer customizer) {
        this.customizer = customizer;
    }

    @Override
    public void onClick(View v) {
        customizer.activity.genderPicker.dismiss();
    }

}

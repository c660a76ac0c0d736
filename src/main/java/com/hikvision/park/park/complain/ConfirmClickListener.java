/*
 * Sends the picker's current selection to TimeSelectListener from the custom confirm button; that
 * listener decides whether the picker closes.
 */
package com.hikvision.park.park.complain;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final TimePickerLayoutListener layoutListener;

    ConfirmClickListener(TimePickerLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onClick(View v) {
        layoutListener.fragment.timePicker.returnData();
    }
}

/*
 * Closes the leave-time picker from its custom cancel button without calling TimeSelectListener,
 * so any earlier chosen time stays.
 */
package com.hikvision.park.park.complain;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final TimePickerLayoutListener layoutListener;

    CancelClickListener(TimePickerLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onClick(View v) {
        layoutListener.fragment.timePicker.dismiss();
    }
}

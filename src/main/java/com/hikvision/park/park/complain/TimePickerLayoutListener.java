/*
 * Wires the buttons of the picker's custom layout, which the picker passes to customLayout when it
 * builds its view. The confirm and cancel listeners keep this object and reach the fragment's
 * timePicker through its fragment field.
 */
package com.hikvision.park.park.complain;

import android.view.View;
import android.widget.TextView;

import com.hikvision.park.beilun.R;

class TimePickerLayoutListener implements com.bigkoo.pickerview.listener.CustomListener {
    final BillComplainFragment fragment;

    TimePickerLayoutListener(BillComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void customLayout(View view) {
        TextView confirmBtn = (TextView) view.findViewById(R.id.confirm_btn);
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        confirmBtn.setOnClickListener(new ConfirmClickListener(this));
        cancelBtn.setOnClickListener(new CancelClickListener(this));
    }


}

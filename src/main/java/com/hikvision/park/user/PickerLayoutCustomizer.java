/*
 * Supplies the custom picker layout hook: it wires the layout's own confirm and cancel text views
 * to listeners that act on the activity's gender picker.
 */
package com.hikvision.park.user;

import android.view.View;
import android.widget.TextView;

import com.hikvision.park.beilun.R;

class PickerLayoutCustomizer implements com.bigkoo.pickerview.listener.CustomListener {

    final UserInfoEditActivity activity;

    PickerLayoutCustomizer(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
        // The inflated layout must contain confirm_btn and cancel_btn; if one is missing,
        // setOnClickListener is called on null.
        TextView confirmBtn = (TextView) v.findViewById(R.id.confirm_btn);
        TextView cancelBtn = (TextView) v.findViewById(R.id.cancel_btn);

        confirmBtn.setOnClickListener(new PickerConfirmClickListener(this));
        cancelBtn.setOnClickListener(new PickerCancelClickListener(this));
    }

}

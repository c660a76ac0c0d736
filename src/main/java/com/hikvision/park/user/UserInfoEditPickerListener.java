/*
 * Supplies the custom layout hook for the birthday picker. It finds the confirm and cancel buttons
 * in the inflated view and wires them to listeners that reach the activity's birthdayPicker
 * through this object.
 */
package com.hikvision.park.user;

import android.view.View;
import android.widget.TextView;

import com.hikvision.park.beilun.R;

class UserInfoEditPickerListener implements com.bigkoo.pickerview.listener.CustomListener {

    final UserInfoEditActivity activity;

    UserInfoEditPickerListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
        // The picker layout must contain views with ids confirm_btn and cancel_btn, because
        // setOnClickListener is called on both lookups without a null check.
        final TextView confirmBtn = (TextView) v.findViewById(R.id.confirm_btn);
        final TextView cancelBtn = (TextView) v.findViewById(R.id.cancel_btn);

        confirmBtn.setOnClickListener(
                new ConfirmClickListener(this));

        //返回
        cancelBtn.setOnClickListener(
                new CancelClickListener2(this));
    }
}

/*
 * Opens the leave-time picker when its row is tapped; the row is clickable only in the edit state,
 * and an open picker is not shown twice.
 */
package com.hikvision.park.park.complain;

import android.view.View;

class LeaveTimeClickListener implements View.OnClickListener {

    final BillComplainFragment fragment;

    LeaveTimeClickListener(BillComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.timePicker != null) {
            if (!fragment.timePicker.isShowing()) {
                fragment.timePicker.show();
            }
        }
    }
}

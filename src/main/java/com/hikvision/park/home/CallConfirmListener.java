/*
 * Receives the answer from the customer service confirm dialog and, on a positive answer, starts a
 * call to the phone number it was built with.
 */
package com.hikvision.park.home;

import android.content.Intent;
import android.net.Uri;

import com.hikvision.park.common.dialog.ConfirmDialog;

class CallConfirmListener implements ConfirmDialog.OnChooseResultListener {
    final HomeActivity activity;
    final String phone;

    CallConfirmListener(HomeActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void getChooseResult(boolean result) {
        if (result) {
            // ACTION_CALL dials at once instead of opening the dialer, and Android requires the
            // CALL_PHONE permission for it; a false result does nothing.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + phone));
            activity.startActivity(intent);
        }
    }
}

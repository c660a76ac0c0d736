/*
 * Closes the photo source dialog without calling its listener, so no source is reported.
 */
package com.hikvision.park.user;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final PhotoPathSelectDialog dialog;

    CancelClickListener(PhotoPathSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

package com.hikvision.park.user;

import android.view.View;

/**
 * Take a photo: reports request code 1 to the dialog's listener and closes the dialog.
 */
class TakePhotoClickListener implements View.OnClickListener {

    final PhotoPathSelectDialog dialog;

    TakePhotoClickListener(PhotoPathSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.listener.onPathSelected(1);
    }
}

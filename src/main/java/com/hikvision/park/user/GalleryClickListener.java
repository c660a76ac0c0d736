package com.hikvision.park.user;

import android.view.View;

/**
 * Pick from the gallery: reports request code 2 to the dialog's listener and closes the dialog.
 */
class GalleryClickListener implements View.OnClickListener {

    final PhotoPathSelectDialog dialog;

    GalleryClickListener(PhotoPathSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.listener.onPathSelected(2);
    }
}

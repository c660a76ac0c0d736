/*
 * Turns the dialog's request code into the matching avatar action on UserInfoEditActivity.
 */
package com.hikvision.park.user;

class PhotoPathSelectListener implements PhotoPathSelectDialog.OnPathSelectedListener {

    final UserInfoEditActivity activity;

    PhotoPathSelectListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathSelected(int requestCode) {
        // Code 2 opens the gallery and code 1 opens the camera; any other code does nothing.
        if (requestCode == 2) { // Gallery
            activity.pickAvatarFromGallery();
        } else if (requestCode == 1) {
            activity.captureAvatar();
        }
    }

}

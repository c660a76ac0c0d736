/*
 * Closes the edit page without submitting anything.
 */
package com.hikvision.park.user;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    CloseClickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}

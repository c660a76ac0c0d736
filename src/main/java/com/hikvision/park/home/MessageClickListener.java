/*
 * Click handler for the message shortcut; each tap calls HomeActivity.openMessageList, which
 * requires login.
 */
package com.hikvision.park.home;

import android.view.View;

class MessageClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MessageClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMessageList();
    }
}

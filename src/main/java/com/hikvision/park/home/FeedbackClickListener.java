/*
 * Click handler for the feedback shortcut; each tap calls HomeActivity.navigateToFeedback, which
 * requires login first.
 */
package com.hikvision.park.home;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final HomeActivity activity;

    FeedbackClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateToFeedback();
    }
}

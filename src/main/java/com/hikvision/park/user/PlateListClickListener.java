/*
 * Opens the plate list screen from the user center.
 */
package com.hikvision.park.user;

import android.content.Intent;
import android.view.View;

import com.hikvision.park.user.platelist.PlateListActivity;

class PlateListClickListener implements View.OnClickListener {

    final UserActivity activity;

    PlateListClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PlateListActivity.class);
        activity.startActivity(intent);
    }

}

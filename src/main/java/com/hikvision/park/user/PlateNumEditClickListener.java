/*
 * Opens the plate number editing screen from the user center.
 */
package com.hikvision.park.user;

import android.content.Intent;
import android.view.View;

import com.hikvision.park.user.platebinding.PlateNumEditActivity;

class PlateNumEditClickListener implements View.OnClickListener {

    final UserActivity activity;

    PlateNumEditClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PlateNumEditActivity.class);
        activity.startActivity(intent);
    }

}

/*
 * Click handler that starts DebugSettingActivity from the fragment's host activity.
 */
package com.hikvision.park.setting;

import android.content.Intent;
import android.view.View;

import com.hikvision.park.setting.debug.DebugSettingActivity;

/**
 * Opens the debug settings screen.
 */
class DebugSettingClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    DebugSettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses getActivity and fragment.startActivity, so the fragment must be attached when
        // clicked.
        fragment.startActivity(new Intent(fragment.getActivity(), DebugSettingActivity.class));
    }
}

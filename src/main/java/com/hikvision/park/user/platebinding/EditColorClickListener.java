/*
 * Opens the color chooser from the color row, hiding the soft keyboard first so it does not stay
 * over the chooser screen.
 */
package com.hikvision.park.user.platebinding;

import android.view.View;

class EditColorClickListener implements View.OnClickListener {
    final PlateNumEditFragment fragment;

    EditColorClickListener(PlateNumEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        fragment.showColorChooser();
    }
}

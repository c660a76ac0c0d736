/*
 * Makes the color checkboxes behave like a single-choice group and records the color code that was
 * picked.
 */
package com.hikvision.park.user.platebinding;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class PlateColorCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PlateColorChooseFragment fragment;

    PlateColorCheckedListener(PlateColorChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events return at once, including those fired by setChecked(false) below, so the
        // loop does not run again from inside itself.
        if (isChecked) {
            for (CheckBox box : fragment.colorBoxes) {
                if (buttonView == box) {
                    // The checked box is disabled so tapping it again cannot leave no color
                    // selected. E.g. with blue picked, tapping yellow sets selectedColor to 2 and
                    // re-enables and unchecks blue.
                    box.setEnabled(false);
                    fragment.selectedColor = (Integer) buttonView.getTag();
                } else {
                    box.setEnabled(true);
                    box.setChecked(false);
                }
            }
        }
    }
}

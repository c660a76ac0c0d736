/*
 * Copies the default-plate checkbox state into the edit fragment's isDefault field, as 1 when
 * checked and 0 when not, so the save action can read it later.
 */
package com.hikvision.park.user.platebinding;

import android.widget.CompoundButton;

class DefaultCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PlateNumEditFragment fragment;

    DefaultCheckedListener(PlateNumEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.isDefault = isChecked ? 1 : 0;
    }
}

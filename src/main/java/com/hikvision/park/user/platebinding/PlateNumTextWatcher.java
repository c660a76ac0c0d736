/*
 * Copies the plate number field into the fragment's plateNo after every edit, so plateNo follows
 * the field's current text and becomes an empty string once the field is cleared.
 */
package com.hikvision.park.user.platebinding;

import android.text.Editable;
import android.text.TextWatcher;

class PlateNumTextWatcher implements TextWatcher {

    final PlateNumEditFragment fragment;

    PlateNumTextWatcher(PlateNumEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stores the typed number, which save sends with bind or change.
        fragment.plateNo = s.toString();
    }
}

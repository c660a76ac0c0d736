package com.hikvision.park.park.complain;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Submit is enabled only while a leave time has been picked and the trimmed content is not blank.
 */
class ContentTextWatcher implements TextWatcher {

    final BillComplainFragment fragment;

    ContentTextWatcher(BillComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.submitBtn.setEnabled(!TextUtils.isEmpty(fragment.complainTime)
                && !TextUtils.isEmpty(editable.toString().trim()));
    }
}

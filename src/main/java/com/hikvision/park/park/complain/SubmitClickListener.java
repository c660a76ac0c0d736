/*
 * Submits the complaint only when a leave time has been accepted and the content field has
 * non-blank text; otherwise the tap does nothing.
 */
package com.hikvision.park.park.complain;

import android.text.TextUtils;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final BillComplainFragment fragment;

    SubmitClickListener(BillComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Content is trimmed before it goes to the presenter, so spaces around the text are never
        // sent.
        if (!TextUtils.isEmpty(fragment.complainTime)
                && !TextUtils.isEmpty(fragment.contentEt.getText().toString().trim())) {
            ((BillComplainPresenter) fragment.mPresenter)
                    .submitComplain(fragment.complainTime, fragment.contentEt.getText().toString().trim());
        }
    }
}

/*
 * Starts the validation chain on submit by passing the trimmed receiving-info text to the
 * presenter's email check.
 */
package com.hikvision.park.admininvoice.invoice;

import android.view.View;

class InvoiceSubmitListener implements View.OnClickListener {
    final InvoiceFragment fragment;

    InvoiceSubmitListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mPresenter.checkEmail(fragment.receivingInfoEt.getText().toString().trim());
    }
}

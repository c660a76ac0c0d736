/*
 * Receives the choice made in the confirmation InvoiceDialog and submits the invoice through the
 * presenter only when the user confirms.
 */
package com.hikvision.park.admininvoice.invoice;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.common.dialog.InvoiceDialog;

class InvoiceConfirmListener implements InvoiceDialog.OnChooseResultListener {
    final InvoiceFragment fragment;

    InvoiceConfirmListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getChooseResult(boolean enter) {
        if (enter) {
            // The field values are read again at confirm time rather than taken from the dialog's
            // InvoiceInfo. The fourth argument, 1, is the invoice type that the presenter
            // documents as electronic.
            fragment.mPresenter.invoice(fragment.titleType, AmountUtils.yuan2fen(fragment.amountEt.getText().toString().trim()),
                    fragment.titleEt.getText().toString().trim(), 1,
                    fragment.receivingInfoEt.getText().toString().trim(),
                    fragment.taxEt.getText().toString().trim());
        }
    }
}

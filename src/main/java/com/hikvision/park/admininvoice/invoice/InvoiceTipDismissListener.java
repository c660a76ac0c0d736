/*
 * Closes the invoice screen through the activity's back press once the zero-amount tip dialog is
 * dismissed.
 */
package com.hikvision.park.admininvoice.invoice;

import com.hikvision.park.common.dialog.TipDialog;

class InvoiceTipDismissListener implements TipDialog.OnDialogDismissListener {

    final InvoiceFragment fragment;

    InvoiceTipDismissListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogDismiss() {
        fragment.getActivity().onBackPressed();
    }
}

/*
 * Handles a tap on the resend button: it reads the typed email address, trims surrounding
 * whitespace, and passes it with the current invoice's id to the fragment's presenter, which
 * checks the address before any request is made.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.sendinvoiceagain;

import android.view.View;

import com.hikvision.common.widget.ClearEditText;

class EmailSendClickListener implements View.OnClickListener {

    final SendInvoiceAgainFragment fragment;
    final ClearEditText emailText;

    EmailSendClickListener(SendInvoiceAgainFragment fragment, ClearEditText emailText) {
        this.fragment = fragment;
        this.emailText = emailText;
    }

    @Override
    public void onClick(View v) {
        String emailAddress = emailText.getText().toString().trim();
        ((InvoiceResendPresenter) fragment.mPresenter).sendInvoice(emailAddress,
                fragment.invoiceInfo.getInvoiceId());
    }
}

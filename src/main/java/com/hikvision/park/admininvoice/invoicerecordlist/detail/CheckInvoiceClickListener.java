/*
 * Listens for clicks on the check-invoice text that the detail screen shows for successful
 * invoices.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.detail;

import android.view.View;

class CheckInvoiceClickListener implements
        View.OnClickListener {
      final InvoiceDetailFragment fragment;

    CheckInvoiceClickListener(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // clicking does nothing
    }
}

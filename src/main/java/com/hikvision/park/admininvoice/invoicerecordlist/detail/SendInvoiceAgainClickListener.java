/*
 * Opens the send-again screen in place of the detail fragment, passing the invoice the detail
 * fragment currently holds.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.admininvoice.invoicerecordlist.sendinvoiceagain.SendInvoiceAgainFragment;
import com.hikvision.park.beilun.R;

class SendInvoiceAgainClickListener implements
        View.OnClickListener {
     final InvoiceDetailFragment fragment;

    SendInvoiceAgainClickListener(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SendInvoiceAgainFragment sendAgainFragment =
                new SendInvoiceAgainFragment();
        Bundle bundle = new Bundle();
        // Reads fragment.invoiceInfo at click time, so this is the copy from the latest detail
        // response if one has arrived.
        bundle.putSerializable("invoiceInfo", fragment.invoiceInfo);
        sendAgainFragment.setArguments(bundle);
        FragmentTransaction transaction =
                fragment.getActivity().getSupportFragmentManager()
                        .beginTransaction();
        // Replaces the detail fragment in the ui_container that InvoiceDetailActivity set up.
        transaction.replace(R.id.ui_container, sendAgainFragment);
        // Adding to the back stack lets Back return to the detail screen, whose onResume then
        // fetches the detail again.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}

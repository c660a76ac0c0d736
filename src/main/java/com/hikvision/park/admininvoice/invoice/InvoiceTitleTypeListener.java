/*
 * Keeps the fragment's titleType in step with the radio group: the company button sets 1 and any
 * other checked id sets 2.
 */
package com.hikvision.park.admininvoice.invoice;

import android.widget.RadioGroup;

import com.hikvision.park.beilun.R;

class InvoiceTitleTypeListener implements RadioGroup.OnCheckedChangeListener {
    final InvoiceFragment fragment;

    InvoiceTitleTypeListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.invoice_title_type_company_rb) {
            fragment.titleType = 1;
        } else {
            fragment.titleType = 2;
        }
        // Re-evaluates the submit button at once, since type 1 also needs a taxpayer ID.
        fragment.updateSubmitEnabled(fragment.amountEt, fragment.titleEt, fragment.receivingInfoEt, fragment.taxEt, fragment.titleType);
    }
}

/*
 * Hosts the administrator invoice menu. It sets the layout and toolbar title, and its two public
 * methods open either the invoice request screen or the invoice record list. It keeps no state, so
 * initVariables and loadData stay empty.
 */
package com.hikvision.park.admininvoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hikvision.park.admininvoice.invoice.InvoiceActivity;
import com.hikvision.park.admininvoice.invoicerecordlist.InvoiceRecordListActivity;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class AdminInvoiceActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_admin_invoice);
        setToolBarTitle(getString(R.string.admin_invoice));
    }

    @Override
    protected void loadData() {

    }

    /**
     * The single View parameter matches the signature Android requires for an android:onClick
     * handler declared in a layout.
     */
    public void invoice(View view) {
        startActivity(new Intent(this, InvoiceActivity.class));
    }

    public void invoiceRecord(View view) {
        startActivity(new Intent(this, InvoiceRecordListActivity.class));
    }

}

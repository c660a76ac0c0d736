/*
 * Hosts InvoiceDetailFragment, passing the Bundle received from the list screen's click through as
 * the fragment's arguments.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.detail;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class InvoiceDetailActivity extends BaseActivity {

    private InvoiceDetailFragment detailFragment;

    @Override
    protected void initVariables() {
        detailFragment = new InvoiceDetailFragment();
        // This is the nested Bundle that InvoiceRecordClickListener stored under "bundle"; the
        // fragment reads "invoiceInfo" from it in onCreate.
        Bundle arguments = getIntent().getBundleExtra("bundle");
        detailFragment.setArguments(arguments);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invoice);
        // detailFragment is created in initVariables, so that method must have run before this
        // one.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                detailFragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {
    }
}

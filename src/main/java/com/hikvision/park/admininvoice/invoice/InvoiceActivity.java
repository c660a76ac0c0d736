/*
 * Shell activity that sets its layout and places a new InvoiceFragment into ui_container, where
 * all invoice input and validation take place.
 */
package com.hikvision.park.admininvoice.invoice;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class InvoiceActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invoice);

        InvoiceFragment fragment = new InvoiceFragment();
        // The ui_container id must exist in activity_invoice for this add to find its target view.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }

}

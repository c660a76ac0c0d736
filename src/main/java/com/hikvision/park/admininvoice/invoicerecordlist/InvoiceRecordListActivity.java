/*
 * Hosts InvoiceRecordListFragment, which holds all of the list screen's work; this activity only
 * inflates a container and adds the fragment to it.
 */
package com.hikvision.park.admininvoice.invoicerecordlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class InvoiceRecordListActivity extends BaseActivity {
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_parking_list);
        Fragment orderListFragment = new InvoiceRecordListFragment();
        // The container id ui_container must exist in the inflated layout, or the fragment has
        // nowhere to attach.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                orderListFragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}

/*
 * Hosts the bill complaint screen by inflating a container layout and adding a
 * BillComplainFragment, whose arguments are the intent's bill_complain_bundle extra.
 */
package com.hikvision.park.park.complain;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class BillComplainActivity extends BaseActivity {
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_complain);
        // The bundle must carry park_id, unique_id and start_time, which the fragment reads in
        // onCreate.
        Bundle args = getIntent().getBundleExtra("bill_complain_bundle");
        BillComplainFragment billComplainFragment = new BillComplainFragment();
        billComplainFragment.setArguments(args);

        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                billComplainFragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}

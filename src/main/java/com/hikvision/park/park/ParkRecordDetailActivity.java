/*
 * Hosts the bill-detail screen: it sets the container layout and adds a detail fragment whose
 * arguments are the bundle passed in the launching intent.
 */
package com.hikvision.park.park;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class ParkRecordDetailActivity extends BaseActivity {
    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_park_record_detail);
        // This bundle must carry the unique_id and park_id entries the fragment reads in onCreate;
        // without a bundle the fragment gets no arguments and requests no record.
        Bundle recordDetailBundle = getIntent().getBundleExtra("park_record_detail_bundle");
        ParkRecordDetailFragment fragment = new ParkRecordDetailFragment();
        fragment.setArguments(recordDetailBundle);
        ActivityUtils.addFragmentToActivity(
                getSupportFragmentManager(),
                fragment,
                R.id.ui_container);
    }

    @Override
    protected void loadData() {
    }
}

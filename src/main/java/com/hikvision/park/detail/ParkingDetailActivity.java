/*
 * Activity shell for the parking detail screen: initViews forwards the park_id extra into a new
 * ParkingDetailFragment's arguments and adds it to ui_container, while the other lifecycle hooks
 * are empty.
 */
package com.hikvision.park.detail;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * 停车场详情。
 */
public class ParkingDetailActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parking_detail);
        Bundle bundle = new Bundle();
        Intent intent = getIntent();
        // A missing extra becomes 0, which is passed on as the park id.
        int parkId = intent.getIntExtra("park_id", 0);
        bundle.putInt("park_id", parkId);
        ParkingDetailFragment detailFragment = new ParkingDetailFragment();
        detailFragment.setArguments(bundle);

        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                detailFragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {
    }
}

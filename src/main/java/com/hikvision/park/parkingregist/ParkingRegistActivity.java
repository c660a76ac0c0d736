/*
 * Hosts the parking registration screen: it inflates the activity layout and places a new
 * ParkingRegistFragment into ui_container, which the plate list later replaces; the variable and
 * data hooks are empty.
 */
package com.hikvision.park.parkingregist;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * 车辆登记
 */
public class ParkingRegistActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehicle_regist);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new ParkingRegistFragment(), R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}

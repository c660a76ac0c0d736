/*
 * Hosts the balance recharge screen by inflating the activity layout and putting a new
 * RechargeFragment into ui_container; the variable and data hooks are empty.
 */
package com.hikvision.park.recharge;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * 余额充值
 */
public class RechargeActivity extends BaseActivity {
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new RechargeFragment(),
                R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}

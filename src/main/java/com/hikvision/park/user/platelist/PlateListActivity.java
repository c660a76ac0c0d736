/*
 * Hosts the plate list screen. It inflates a layout holding ui_container and places a plate list
 * fragment there with no arguments, so the list opens in manage mode rather than choose mode.
 */
package com.hikvision.park.user.platelist;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * 绑定车牌列表
 *
 */

public class PlateListActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_plate_list);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                new PlateListFragment(), R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }

}

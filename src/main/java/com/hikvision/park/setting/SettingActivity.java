/*
 * Hosts the settings screen. It inflates a layout holding ui_container and places a new
 * SettingFragment there; every settings sub-page later replaces the content of that container.
 */
package com.hikvision.park.setting;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * 设置Activity
 * @attention 无
 */
public class SettingActivity extends BaseActivity {
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // Runs inside initViews, so the fragment is added each time the base activity builds its
        // views.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                new SettingFragment(), R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}

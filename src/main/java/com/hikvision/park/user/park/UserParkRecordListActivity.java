/*
 * Hosts the park record list screen by adding a new UserParkRecordListFragment to the layout's
 * ui_container. That fragment and its presenter do all the loading, so the other lifecycle hooks
 * stay empty.
 */
package com.hikvision.park.user.park;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * 用户停车记录列表界面
 */

public class UserParkRecordListActivity extends BaseActivity {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_park_record_list);
        ActivityUtils.addFragmentToActivity(
                getSupportFragmentManager(), new UserParkRecordListFragment(), R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {

    }
}

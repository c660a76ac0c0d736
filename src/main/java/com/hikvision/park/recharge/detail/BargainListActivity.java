/*
 * Hosts the bargain list screen: initViews sets the layout and adds a new BargainListFragment into
 * ui_container, and that fragment does all loading and display. The other two lifecycle hooks are
 * empty.
 */
package com.hikvision.park.recharge.detail;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class BargainListActivity extends BaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bargain_list);

        BargainListFragment fragment = new BargainListFragment();

        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }
}

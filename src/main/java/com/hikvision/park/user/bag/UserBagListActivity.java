/*
 * Hosts the bag list screen. initViews sets the container layout and adds a new
 * UserBagListFragment into ui_container, and the fragment does all the loading. initVariables and
 * loadData are left empty.
 */
package com.hikvision.park.user.bag;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class UserBagListActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_bag_list);
        UserBagListFragment fragment = new UserBagListFragment();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}

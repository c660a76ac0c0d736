/*
 * Hosts the collection list screen: it sets the layout and places UserCollectionListFragment in
 * ui_container, the same container the fragment later replaces with a parking detail. The other
 * lifecycle hooks do nothing.
 */
package com.hikvision.park.user.collection;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class UserCollectionListActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_collection_list);
        UserCollectionListFragment userCollectionListFragment = new UserCollectionListFragment();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                userCollectionListFragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}

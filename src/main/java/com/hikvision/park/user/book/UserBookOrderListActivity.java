/*
 * Hosts the user's booking order list by adding a UserBookOrderListFragment into the ui_container
 * of its layout. It reads no intent extras and loads no data itself; all loading happens in the
 * fragment.
 */
package com.hikvision.park.user.book;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class UserBookOrderListActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_book_order_list);
        UserBookOrderListFragment fragment = new UserBookOrderListFragment();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}

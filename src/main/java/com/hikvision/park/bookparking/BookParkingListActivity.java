/*
 * Hosts the booking parking list screen. When views are set up it inflates the activity layout and
 * adds a new BookParkingListFragment into its container, which does all loading and display.
 */
package com.hikvision.park.bookparking;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class BookParkingListActivity extends BaseActivity {


    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_parking_list);
        BookParkingListFragment orderParkingListFragment = new BookParkingListFragment();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), orderParkingListFragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }

}

/*
 * Hosts the parking list screen by copying the serialized parking list from its launch intent into
 * a new ParkingListFragment's arguments, under the same key, and adding that fragment to the
 * ui_container view.
 */
package com.hikvision.park.main.parkinglist;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class ParkingListActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parking_list);

        Intent intent = getIntent();
        Bundle args = new Bundle();
        args.putSerializable("parking_info_list",
                intent.getSerializableExtra("parking_info_list"));
        ParkingListFragment parkingListFragment = new ParkingListFragment();
        parkingListFragment.setArguments(args);
        // ParkingListFragment later replaces this same container with the detail screen, so the id
        // must stay the one used there.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), parkingListFragment,
                R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}

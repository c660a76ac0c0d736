/*
 * Screen that hosts the parking-lot coupon list. It reads the park id from its launching intent
 * and passes that id to a new ParkingLotCouponListFragment as the "park_id" argument.
 */
package com.hikvision.park.coupon;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * 停车场优惠券列表页面
 */
public class ParkingLotCouponListActivity extends BaseActivity {

    private Integer parkId;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parking_lot_coupon);

        ParkingLotCouponListFragment couponListFragment = new ParkingLotCouponListFragment();
        Bundle bundle = new Bundle();
        // parkId is unboxed here, so initVariables must have set it before initViews runs.
        bundle.putInt("park_id", this.parkId);
        couponListFragment.setArguments(bundle);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), couponListFragment, R.id.ui_container);
    }

    @Override
    protected void initVariables() {
        // A missing extra gives park id 0 rather than null.
        this.parkId = getIntent().getIntExtra("park_id", 0);
    }

    @Override
    protected void loadData() {

    }

}

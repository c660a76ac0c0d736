/*
 * Hosts the coupon screen. initViews sets the activity layout and places a new
 * UserCouponListFragment in ui_container. CouponParkClickListener later replaces that fragment in
 * the same container with a car-park coupon list.
 */
package com.hikvision.park.user.coupon;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * Description: 优惠券列表
 */
public class UserCouponListActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_coupon_list);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                new UserCouponListFragment(), R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }

}

/*
 * Hosts BagOrderCreateFragment. initViews requires a bundle under the extra
 * "bag_order_create_bundle" and throws if it is missing. It then hands that bundle to the fragment
 * as its arguments inside R.id.ui_container, the same container PlateListOpenListener later swaps.
 */
package com.hikvision.park.bag;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class BagOrderCreateActivity extends BaseActivity {

    @Override
    protected void initVariables() {}

    @Override
    protected void loadData() {}

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bag_order_create);
        Bundle bundle = getIntent().getBundleExtra("bag_order_create_bundle");
        if (bundle == null) {
            throw new RuntimeException("Bag order create bundle is null");
        }
        BagOrderCreateFragment fragment = new BagOrderCreateFragment();
        fragment.setArguments(bundle);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.ui_container);
    }
}

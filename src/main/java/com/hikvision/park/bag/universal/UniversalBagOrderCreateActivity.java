/*
 * Hosts the order fragment. It sets the layout and passes the optional bundle from the launching
 * intent as the fragment's arguments, then adds the fragment to ui_container. The variable and
 * data hooks are left empty.
 */
package com.hikvision.park.bag.universal;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class UniversalBagOrderCreateActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_universal_bag_order_create);
        final Bundle bundle = getIntent().getBundleExtra("bag_order_create_bundle");
        final UniversalBagOrderCreateFragment fragment = new UniversalBagOrderCreateFragment();
        // Without the bundle the fragment gets no arguments and falls back to the plate in the
        // user info.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment,
                R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}

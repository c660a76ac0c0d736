/*
 * Hosts the withdrawal screen: it creates a WithdrawalFragment and gives it, as arguments, the
 * Bundle from the intent extra "withdrawal", where the fragment looks up "balance_amount". The
 * other hooks are empty.
 */
package com.hikvision.park.recharge.withdrawal;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class WithdrawalActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawal);

        Bundle bundle = getIntent().getBundleExtra("withdrawal");
        WithdrawalFragment fragment = new WithdrawalFragment();
        // The caller must supply this extra, because the fragment's onCreate reads from its
        // arguments without a null check.
        fragment.setArguments(bundle);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);

    }

    @Override
    protected void loadData() {

    }
}

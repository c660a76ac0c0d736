/*
 * Hosts the search screen by reading the located city and entry type from its launch intent,
 * passing both to a new SearchFragment as arguments and adding that fragment to ui_container.
 */
package com.hikvision.park.main.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

import org.apache.log4j.Logger;

public class SearchActivity extends BaseActivity {

    private static final Logger logger = Logger.getLogger(SearchActivity.class);

    private SearchFragment searchFragment;

    @Override
    protected void initVariables() {
        Intent intent = getIntent();
        String locateCity = intent.getStringExtra("locate_city");
        // An absent entry type defaults to 0. An empty city is only logged, and SearchFragment
        // then falls back to its own default city.
        int enterType = intent.getIntExtra("enter_type", 0);
        if (TextUtils.isEmpty(locateCity)) {
            logger.error("Locate city is empty");
        }
        Bundle bundle = new Bundle();
        bundle.putString("locate_city", locateCity);
        bundle.putInt("enter_type", enterType);
        searchFragment = new SearchFragment();
        searchFragment.setArguments(bundle);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        // Relies on initVariables having created searchFragment first.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), searchFragment,
                R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}

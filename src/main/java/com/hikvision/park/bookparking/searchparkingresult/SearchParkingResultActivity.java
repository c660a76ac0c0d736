/*
 * Screen that hosts SearchParkingResultFragment: the launching intent's Bundle extra named
 * "bundle" becomes the fragment's arguments, and the fragment is placed in the ui_container of
 * activity_search_parking_result.
 */
package com.hikvision.park.bookparking.searchparkingresult;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * 搜索结果
 */
public class SearchParkingResultActivity extends BaseActivity {
    private SearchParkingResultFragment fragment;


    @Override
    protected void initVariables() {
        fragment = new SearchParkingResultFragment();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        fragment.setArguments(bundle);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_parking_result);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
    }

    /**
     * Left empty because the fragment starts loading in its own onResume.
     */
    @Override
    protected void loadData() {

    }
}

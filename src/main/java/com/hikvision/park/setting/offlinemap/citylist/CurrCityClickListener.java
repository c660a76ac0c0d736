/*
 * A tap on the current-city label asks the presenter to download the located city's map. Nothing
 * happens until a location has been found.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.view.View;

/**
 * 当前城市点击监听器
 */

class CurrCityClickListener implements View.OnClickListener {

    final OfflineMapCityListFragment fragment;

    CurrCityClickListener(OfflineMapCityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((OfflineMapCityListPresenter) fragment.mPresenter).downloadLocatedCity();
    }
}

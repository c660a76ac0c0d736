/*
 * Handles a tap on the offline map entry by swapping the offline map page into ui_container. It
 * adds a back-stack entry so Back returns to the settings menu.
 */
package com.hikvision.park.setting;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.setting.offlinemap.OfflineMapMainFragment;

/**
 * 离线地图点击事件
 * @attention 无
 */
class OfflineMapClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    OfflineMapClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        // Created on the first tap and stored on the settings fragment, so later taps reuse one
        // OfflineMapMainFragment.
        if (fragment.offlineMapFragment == null) {
            fragment.offlineMapFragment = new OfflineMapMainFragment();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ui_container, fragment.offlineMapFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}

/*
 * Handles a tap on the service-terms link by swapping the terms page into ui_container with a
 * back-stack entry. Back then returns to the version info page.
 */
package com.hikvision.park.setting.about;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;

/**
 * 服务条款点击监听器
 *
 * @attention 无
 */
class ServiceTermClickListener implements View.OnClickListener {
    final AppVersionInfoFragment versionInfoFragment;

    ServiceTermClickListener(AppVersionInfoFragment fragment) {
        this.versionInfoFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = versionInfoFragment.getActivity().getSupportFragmentManager();
        // Created on the first tap and stored on the version info fragment, so repeated taps reuse
        // one ServiceTermFragment.
        if (versionInfoFragment.serviceTermFragment == null) {
            versionInfoFragment.serviceTermFragment = new ServiceTermFragment();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ui_container, versionInfoFragment.serviceTermFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}

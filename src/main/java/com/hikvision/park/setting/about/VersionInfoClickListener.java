/*
 * Handles a tap on the version info entry by swapping AppVersionInfoFragment into ui_container
 * with a back-stack entry, so Back returns to the about menu.
 */
package com.hikvision.park.setting.about;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;

/**
 * 版本信息点击监听器
 *
 * @attention 无
 */
class VersionInfoClickListener implements View.OnClickListener {

    final AboutFragment aboutFragment;

    VersionInfoClickListener(AboutFragment fragment) {
        this.aboutFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = aboutFragment.getActivity().getSupportFragmentManager();
        // Created on the first tap and stored on the about fragment, so later taps reuse the same
        // version info page.
        if (aboutFragment.versionInfoFragment == null) {
            aboutFragment.versionInfoFragment = new AppVersionInfoFragment();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 替换为版本信息fragment
        transaction.replace(R.id.ui_container, aboutFragment.versionInfoFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}

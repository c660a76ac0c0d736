/*
 * Handles a tap on the about entry by swapping the about page into the activity's ui_container.
 * The swap goes on the back stack, so Back returns to the settings menu.
 */
package com.hikvision.park.setting;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.setting.about.AboutFragment;

/**
 * 关于页面点击事件
 * @attention 无
 */
class AboutClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    AboutClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        // The page is created on the first tap and kept on the settings fragment, so later taps
        // reuse the same AboutFragment instance.
        if (fragment.aboutFragment == null) {
            fragment.aboutFragment = new AboutFragment();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 替换关于fragment
        transaction.replace(R.id.ui_container, fragment.aboutFragment);
        // Without the back-stack entry, Back would leave the activity instead of returning to the
        // settings list.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}

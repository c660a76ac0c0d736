/*
 * On a tap, starts a version check through the settings fragment's presenter, cast to
 * SettingPresenter. Results return through the fragment's view callbacks.
 */
package com.hikvision.park.setting;

import android.view.View;

/**
 * 版本更新点击事件
 * @attention 无
 */
class VersionUpdateClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    VersionUpdateClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((SettingPresenter)fragment.mPresenter).checkUpdate();
    }
}

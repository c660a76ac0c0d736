/*
 * Persists the switch state as a boolean under the preference key UPDATE_OFFLINE_MAP_UNDER_WIFI on
 * every change, using the fragment's activity as the context for SPUtils.
 */
package com.hikvision.park.setting.offlinemap;

import android.widget.CompoundButton;

import com.hikvision.common.util.SPUtils;

/**
 * 仅WIFI下更新离线地图选项: 保存勾选状态
 */
class UpdateUnderWifiCheckListener implements CompoundButton.OnCheckedChangeListener {

    final OfflineMapMainFragment mainFragment;

    UpdateUnderWifiCheckListener(OfflineMapMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SPUtils.put(mainFragment.getActivity(), "UPDATE_OFFLINE_MAP_UNDER_WIFI", isChecked);
    }
}

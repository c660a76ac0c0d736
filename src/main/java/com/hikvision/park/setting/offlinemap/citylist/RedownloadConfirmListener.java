/*
 * Answer handler for the redownload prompt. A true answer restarts that city's download through
 * the presenter and asks the city callback, if set, to refresh the city by id; a false answer does
 * nothing.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import com.hikvision.park.common.bean.OfflineMapInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;

/**
 * 重下确认监听器
 */
class RedownloadConfirmListener implements ConfirmDialog.OnChooseResultListener {

    final OfflineMapCityListFragment fragment;
    final OfflineMapInfo info;

    RedownloadConfirmListener(OfflineMapCityListFragment fragment, OfflineMapInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void getChooseResult(boolean shouldLogin) {
        if (shouldLogin) {
            ((OfflineMapCityListPresenter) fragment.mPresenter).startDownload(info);
            if (fragment.cityCallback != null) {
                fragment.cityCallback.refreshItem(info.getCityId());
            }
        }
    }
}

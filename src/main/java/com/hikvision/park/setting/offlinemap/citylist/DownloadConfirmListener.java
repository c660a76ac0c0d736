/*
 * Answer handler for the download confirm dialog. A true answer starts the chosen city's download
 * through the presenter, then asks the city callback, if set, to refresh that city by id; a false
 * answer does nothing.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import com.hikvision.park.common.bean.OfflineMapInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;

/**
 * 下载地图确认监听器
 */
class DownloadConfirmListener implements ConfirmDialog.OnChooseResultListener {

    final OfflineMapCityListFragment fragment;
    final OfflineMapInfo info;

    DownloadConfirmListener(OfflineMapCityListFragment fragment, OfflineMapInfo info) {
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

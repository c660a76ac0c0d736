/*
 * Has one method, which takes the numeric id of the city to refresh.
 */
package com.hikvision.park.setting.offlinemap;

/**
 * 城市列表开始下载某城市后，通知下载管理页刷新该城市。
 */
public interface OfflineMapCityCallback {
    void refreshItem(int cityId);
}

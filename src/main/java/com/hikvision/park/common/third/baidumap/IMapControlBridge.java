/*
 * Events the map controller sends up to its host screen: marker and map taps, centre and
 * whole-number zoom changes after the map settles, new user fixes, and reverse geocoding answers.
 */
package com.hikvision.park.common.third.baidumap;

import android.os.Bundle;

/**
 * 地图控制器回调给界面的事件。
 */
public interface IMapControlBridge {

    void onMarkerClick(Bundle extraInfo);

    void onMapClick(double latitude, double longitude);

    void onMapDoubleClick(double latitude, double longitude);

    /**
     * 地图中心点改变（拖动或移动到新位置）后回调
     */
    void onMapCenterDragged(double latitude, double longitude);

    void onMapZoomChanged(int zoom);

    void onUserLocationChanged(double latitude, double longitude);

    void onGetReverseGeoCoderResult(String city, String address);
}

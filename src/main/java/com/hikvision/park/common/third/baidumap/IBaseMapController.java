/*
 * Map operations a screen calls on its controller: lifecycle of the location client and map view,
 * centring and zoom, reverse geocoding, and parking markers. Markers are addressed by park id, or
 * by insertion position, and each carries an extraInfo bundle.
 */
package com.hikvision.park.common.third.baidumap;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.mapapi.map.MapView;

/**
 * 地图控制：地图生命周期、定位、标注和逆地理编码。标注以停车场 id 区分，附带 extraInfo。
 */
public interface IBaseMapController {

    void initLocationClient();

    void startLocationClient();

    void stopLocationClient();

    void initMap(MapView mapView);

    void resumeMap();

    void pauseMap();

    void destroyMap();

    void setMapCenterPosition(double latitude, double longitude);

    /**
     * 回到用户当前位置
     */
    void resetLocation();

    void zoomout();

    void reverseGeoCode(double latitude, double longitude);

    /**
     * parkId is the key for changeMarker, selectMarker and the id-based lookups, and extraInfo is
     * what the getters return.
     */
    void addMarker(double latitude, double longitude, Bitmap bitmap, Bundle extraInfo, int parkId);

    void changeMarker(int parkId, Bitmap bitmap, Bundle extraInfo);

    void clearAllOverlay();

    void selectMarker(int parkId, Bitmap bitmap);

    void restoreSelectedMarker(int parkId, Bitmap bitmap);

    boolean isMarkerSelected(int parkId);

    Bundle getSelectedMarkerExtraInfo();

    /**
     * @param position 标注的添加顺序
     */
    Bundle getMarkerExtraInfo(int position);

    Bundle getMarkerExtraInfoById(int parkId);

    /**
     * 从用户位置导航到选中的标注
     */
    void navi();
}

/*
 * Forwards every location callback, successful or not, to the owning BaiduMapController, whose
 * onReceiveLocation decides what to keep.
 */
package com.hikvision.park.common.third.baidumap;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * 地图页的定位结果监听器
 */
class MapLocationListener extends BDAbstractLocationListener {

    final BaiduMapController controller;

    MapLocationListener(BaiduMapController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        controller.onReceiveLocation(location);
    }
}

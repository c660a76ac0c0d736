/*
 * Keeps the latest successful location fix from the location SDK so callers can read it
 * synchronously. init creates the client with BD09LL coordinates, address lookup and GPS turned
 * on. It also registers a ProviderLocationListener, which writes lastLocation only on success.
 * start, stop and update all act on that client, so init must run first. Each getter reads the
 * volatile field once into a local, so a fix arriving mid-call cannot change the object between
 * the null check and its use.
 */
package com.hikvision.park.common.third.baidumap;

import android.content.Context;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

/**
 * 百度定位：保存最近一次成功的定位结果，调用方用 update() 请求新结果后轮询读取。
 */
public class BDLocationProvider {

    private LocationClient locationClient;
    /**
     * Stays null until the first successful fix. The listener writes it on the SDK callback, and a
     * failed fix keeps the previous value.
     */
    volatile BDLocation lastLocation;

    public void init(Context context) {
        locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new ProviderLocationListener(this));
    }

    public void start() {
        locationClient.start();
    }

    public void stop() {
        locationClient.stop();
    }

    /**
     * 请求一次新的定位，结果异步到达
     */
    public void update() {
        // No scan span is set in init, so fresh fixes come from calls like this one. Callers read
        // the getters later, once the listener has stored the result.
        locationClient.requestLocation();
    }

    public Address getLocationAddress() {
        BDLocation location = lastLocation;
        return location == null ? null : location.getAddress();
    }

    public LatLng getLocationLatLng() {
        BDLocation location = lastLocation;
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * GPS、网络或离线定位成功时为 true
     */
    static boolean isLocated(BDLocation location) {
        if (location == null) {
            return false;
        }
        int type = location.getLocType();
        return type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                || type == BDLocation.TypeOffLineLocation;
    }
}

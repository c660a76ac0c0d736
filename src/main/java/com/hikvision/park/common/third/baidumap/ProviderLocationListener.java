/*
 * Location listener for BDLocationProvider. It stores a fix in the provider's volatile
 * lastLocation only when isLocated accepts it, and logs the location type of any other result, so
 * a failed fix leaves the previous one in place.
 */
package com.hikvision.park.common.third.baidumap;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import org.apache.log4j.Logger;

/**
 * 定位结果监听器，只保存成功的定位结果
 */
class ProviderLocationListener extends BDAbstractLocationListener {
    private static final Logger log = Logger.getLogger(ProviderLocationListener.class);

    final BDLocationProvider provider;

    ProviderLocationListener(BDLocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (BDLocationProvider.isLocated(location)) {
            provider.lastLocation = location;
        } else {
            log.warn("Location failed, type : " + (location == null ? null : location.getLocType()));
        }
    }
}

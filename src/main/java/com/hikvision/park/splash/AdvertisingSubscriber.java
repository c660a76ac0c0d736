/*
 * Collects the advertising list fetched at startup into the splash activity's shared list, which
 * goHome later passes to the home screen. Failures are only logged through the activity's
 * login-error logger.
 */
package com.hikvision.park.splash;

import com.cloud.api.bean.AdvertisingInfo;
import com.cloud.api.generic.DataList;

import rx.Subscriber;

class AdvertisingSubscriber extends Subscriber<DataList<AdvertisingInfo>> {

    final SplashActivity activity;

    AdvertisingSubscriber(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.logLoginError(e);
    }

    @Override
    public void onNext(DataList<AdvertisingInfo> data) {
        addAdvertising(data);
    }

    public void addAdvertising(DataList<AdvertisingInfo> data) {
        activity.advertisingList.addAll(data.getList());
    }
}

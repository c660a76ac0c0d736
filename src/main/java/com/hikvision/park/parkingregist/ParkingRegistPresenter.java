/*
 * Sends a berth registration request for the registration screen and hands the reply to
 * RegisterResultCallback.
 */
package com.hikvision.park.parkingregist;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

public class ParkingRegistPresenter extends BasePresenter<ParkingRegistContract.ParkingRegistView> {

    public ParkingRegistPresenter(Context context) {
        super(context);
    }

    public void registerBerth(String berthNumber, String plateNo, int plateColor, int resultType) {
        getView().showLoading();
        // resultType goes both to the API and to the callback, which uses it to tell the first
        // request from a confirmed retry.
        addSubscription(mApi.registerBerth(berthNumber, plateNo, plateColor, resultType)
                .subscribe(newSubscriber(new RegisterResultCallback(this, resultType,
                                berthNumber),
                        getView(), false)));
    }
}

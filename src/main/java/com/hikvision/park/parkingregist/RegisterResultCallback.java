/*
 * Routes a registration reply to the view according to which request produced it.
 */
package com.hikvision.park.parkingregist;

import com.cloud.api.bean.ParkInResult;

class RegisterResultCallback implements rx.functions.Action1 {

    final ParkingRegistPresenter presenter;
    final int resultType;
    final String berthNumber;

    RegisterResultCallback(ParkingRegistPresenter registPresenter, int resultType, String
            berthNumber) {
        this.presenter = registPresenter;
        this.resultType = resultType;
        this.berthNumber = berthNumber;
    }

    @Override
    public void call(Object result) {
        // The reply must be a ParkInResult; any other type throws ClassCastException.
        handleResult((ParkInResult) result);
    }

    public void handleResult(ParkInResult result) {
        // Only the first request (type 0) reads the result code: 0 succeeds, 1 opens the conflict
        // dialog, 2 opens the reuse dialog, and any other code shows nothing. Any other result
        // type, such as the retries 1 and 2, ends in the manual-verification tip whatever the
        // reply says.
        if (resultType == 0) {
            int errorCode = result.getResult();
            if (errorCode == 0) {
                presenter.getView().onRegisterSuccess();
            } else if (errorCode == 1) {
                presenter.getView().onPlateConflict(berthNumber);
            } else if (errorCode == 2) {
                presenter.getView().onPlateReuse(berthNumber);
            }
        } else {
            presenter.getView().onManualVerification();
        }
    }

}

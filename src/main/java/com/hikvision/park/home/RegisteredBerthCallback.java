/*
 * Acts on the registered berth reply in one of two modes fixed by its constructor: a silent check
 * only updates the parking button label, while a user-triggered one picks the next step.
 */
package com.hikvision.park.home;

import com.cloud.api.bean.RegisteredBerthInfo;

class RegisteredBerthCallback implements rx.functions.Action1<RegisteredBerthInfo> {
    final HomePresenter presenter;
    final boolean showResult;

    RegisteredBerthCallback(HomePresenter presenter, boolean showResult) {
        this.presenter = presenter;
        this.showResult = showResult;
    }

    @Override
    public void call(RegisteredBerthInfo registeredBerthInfo) {
        handleRegisteredBerth(registeredBerthInfo);
    }

    public void handleRegisteredBerth(RegisteredBerthInfo registeredBerthInfo) {
        if (showResult) {
            // Order matters: an existing registration (status 1) wins, then affordability 1 opens
            // registration, else the preset amount shows; e.g. status 0, affordable 0, amount 500
            // shows 5.0.
            if (registeredBerthInfo.getRegisterStatus().intValue() == 1) {
                presenter.getView().navigateToParkRecordDetail(registeredBerthInfo.getUniqueId(),
                        registeredBerthInfo.getParkId());
            } else if (registeredBerthInfo.getIsAffordable().intValue() == 1) {
                presenter.getView().navigateToParkingRegist();
            } else {
                presenter.getView().showPresetAmount(registeredBerthInfo.getPresetAmount());
            }
        } else {
            // The silent mode passes the raw status through, leaving the label choice to the view.
            presenter.getView().showParkingStatus(registeredBerthInfo.getRegisterStatus());
        }
    }
}

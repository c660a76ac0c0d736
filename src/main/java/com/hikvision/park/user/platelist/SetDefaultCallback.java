/*
 * Runs after a set-default request: it flags the chosen plate, confirms to the user, syncs the
 * stored user plate, and clears the flag on every other plate before refreshing the view.
 */
package com.hikvision.park.user.platelist;

import com.cloud.api.bean.PlateInfo;

class SetDefaultCallback implements rx.functions.Action1 {

    final PlateListPresenter presenter;

    final PlateInfo plateInfo;

    SetDefaultCallback(PlateListPresenter presenter, PlateInfo plateInfo) {
        this.presenter = presenter;
        this.plateInfo = plateInfo;
    }

    @Override
    public void call(Object o) {
        // The response is cast, but onDefaultSet works from the plate captured when the request
        // was made.
        onDefaultSet((PlateInfo) o);
    }

    public void onDefaultSet(PlateInfo plateInfo) {
        this.plateInfo.setIsDefault(1);
        presenter.getView().showSetDefaultSuccess();
        presenter.updateUserPlate(this.plateInfo);
        for (PlateInfo p : presenter.plateList) {
            if (p.getPlateId().intValue() != this.plateInfo.getPlateId().intValue()) {
                p.setIsDefault(0);
            } else {
                p.setIsDefault(1);
            }
        }
        presenter.getView().notifyDataChanged();
    }
}

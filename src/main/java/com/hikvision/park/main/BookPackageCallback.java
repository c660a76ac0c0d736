/*
 * Handles the booking-package response requested by NearbyParkPresenter.onBookClick, opening the
 * package dialog for the park whose id was captured when the request was made.
 */
package com.hikvision.park.main;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.generic.DataList;

class BookPackageCallback implements rx.functions.Action1 {

    final NearbyParkPresenter presenter;
    final Integer parkId;

    BookPackageCallback(NearbyParkPresenter presenter, Integer parkId) {
        this.presenter = presenter;
        this.parkId = parkId;
    }

    @Override
    public void call(Object o) {
        onPackageResult((DataList) o);
    }

    public void onPackageResult(DataList<BasePackage> packageDataList) {
        // The park is looked up again when the response arrives, because a newer search may have
        // replaced presenter.parkingInfos; if the id has gone, the dialog is skipped.
        ParkingInfo parkingInfo = presenter.findParkingInfo(parkId);
        if (parkingInfo == null) {
            NearbyParkPresenter.log.error("Parking info had been removed");
            return;
        }

        presenter.getView().showPackageDialog(parkingInfo, packageDataList.getList());
    }

}

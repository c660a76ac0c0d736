/*
 * Success callback for the package-list request: it passes the presenter's current parking info
 * and the returned list to the view, which shows them in a package dialog.
 */
package com.hikvision.park.detail;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.generic.DataList;

class PackageListAction implements rx.functions.Action1<DataList<BasePackage>> {

    final ParkingDetailPresenter presenter;

    PackageListAction(ParkingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(DataList<BasePackage> result) {
        onPackagesLoaded(result);
    }

    public void onPackagesLoaded(DataList<BasePackage> result) {
        ((ParkingDetailContract.ParkingDetailView) presenter.getView()).showPackageDialog(presenter.parkingInfo, result.getList());
    }

}

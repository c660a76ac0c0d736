/*
 * Receives the parking packages fetched for a bag's car park and asks the presenter's view to open
 * the package dialog for that same bag.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.generic.DataList;

class BagPackagesCallback implements rx.functions.Action1 {
    final UserBagListPresenter presenter;
    final BagOrderInfo bagInfo;

    BagPackagesCallback(UserBagListPresenter presenter, BagOrderInfo bagInfo) {
        this.presenter = presenter;
        this.bagInfo = bagInfo;
    }

    @Override
    public void call(Object basePackageDataList) {
        // The raw Action1 hands over an untyped value, so it is cast to DataList here before use.
        handlePackages((DataList) basePackageDataList);
    }

    public void handlePackages(DataList<BasePackage> dataList) {
        presenter.getView().showPackageDialog(bagInfo, dataList.getList());
    }
}

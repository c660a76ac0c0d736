/*
 * Unpacks the package-list response: the raw value is cast to DataList, and its inner list is
 * handed to the presenter's view, which opens the picker.
 */
package com.hikvision.park.bag;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.generic.DataList;

class PackageListCallback implements rx.functions.Action1 {
    final BagPackagePresenter presenter;

    PackageListCallback(BagPackagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onPackagesLoaded((DataList) o);
    }

    public void onPackagesLoaded(DataList<BasePackage> packageDataList) {
        presenter.getView().showPackages(packageDataList.getList());
    }
}

/*
 * Receives the package list emitted by the presenter's subscription and hands the inner list to
 * the view, which then opens the package picker dialog.
 */
package com.hikvision.park.bag.universal;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.generic.DataList;

class PackageListCallback implements rx.functions.Action1 {

    final UniversalBagOrderCreatePresenter presenter;

    PackageListCallback(UniversalBagOrderCreatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object packageDataList) {
        // Action1 is used raw here, so the emitted value arrives untyped and must be cast to
        // DataList.
        onPackagesLoaded((DataList) packageDataList);
    }

    public void onPackagesLoaded(DataList<BasePackage> packages) {
        presenter.getView().showPackages(packages.getList());
    }

}

/*
 * Receives the loaded package data from the subscriber as an untyped object, casts it to a
 * DataList and passes its list to the view's showPackages.
 */
package com.hikvision.park.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.generic.DataList;

import rx.functions.Action1;

/**
 *  套餐价格信息加载回调
 */
class PackageLoadCallback implements Action1 {

    final BookOrderCreatePresenter presenter;

    PackageLoadCallback(BookOrderCreatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object dataList) {
        // The raw Action1 delivers an Object, so this cast throws ClassCastException if anything
        // other than a DataList arrives.
        onPackagesLoaded((DataList) dataList);
    }

    public void onPackagesLoaded(DataList<BasePackage> dataList) {
        presenter.getView().showPackages(dataList.getList());
    }
}

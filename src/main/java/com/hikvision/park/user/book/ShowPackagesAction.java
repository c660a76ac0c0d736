/*
 * List-screen counterpart of PackageListAction: it carries the order it was created for and shows
 * the returned packages against that order.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderInfo;
import com.cloud.api.generic.DataList;

class ShowPackagesAction implements rx.functions.Action1<DataList<BasePackage>> {
    final BookOrderListPresenter presenter;
    final BookOrderInfo orderInfo;

    ShowPackagesAction(BookOrderListPresenter presenter, BookOrderInfo orderInfo) {
        this.presenter = presenter;
        this.orderInfo = orderInfo;
    }

    @Override
    public void call(DataList<BasePackage> result) {
        presenter.getView().showPackagePicker(orderInfo, result.getList());
    }
}

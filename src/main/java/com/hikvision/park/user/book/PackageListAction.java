/*
 * Passes the parking lot's package list from the server to the detail view's picker, together with
 * the presenter's current order for rebooking.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.generic.DataList;

class PackageListAction implements rx.functions.Action1<DataList<BasePackage>> {
    final BookDetailPresenter presenter;

    PackageListAction(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(DataList<BasePackage> result) {
        ((BookDetailContract.BookDetailView) presenter.getView()).showPackagePicker(presenter.orderInfo, result.getList());
    }
}

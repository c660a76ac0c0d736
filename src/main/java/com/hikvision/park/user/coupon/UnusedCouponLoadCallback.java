/*
 * Merges one page of unused coupons into the presenter's unusedCoupons list and updates the view.
 * A new instance is made for each request and holds that request's cursor.
 */
package com.hikvision.park.user.coupon;

import android.text.TextUtils;

import com.cloud.api.bean.Coupon;
import com.cloud.api.generic.DataList;

class UnusedCouponLoadCallback implements rx.functions.Action1<DataList<Coupon>> {

    final UserCouponListPresenter presenter;
    final String lastCouponCode;

    UnusedCouponLoadCallback(UserCouponListPresenter presenter, String lastCouponCode) {
        this.presenter = presenter;
        this.lastCouponCode = lastCouponCode;
    }

    @Override
    public void call(DataList<Coupon> couponDataList) {
        onCouponsLoaded(couponDataList);
    }

    public void onCouponsLoaded(DataList<Coupon> dataList) {
        // Recorded before the list changes; loadMoreUnused reads this flag to decide whether to
        // request another page.
        presenter.hasMoreUnused = dataList.getHasNextPage();
        // The cursor "0" marks the first page: the old list is cleared and handed to the view
        // again. Later pages are appended, and the view only refreshes.
        if (TextUtils.equals(lastCouponCode, "0")) {
            presenter.unusedCoupons.clear();
            presenter.unusedCoupons.addAll(dataList.getList());
            ((UserCouponListContract.View2) presenter.getView()).showUnusedCoupons(presenter.unusedCoupons);
        } else {
            presenter.unusedCoupons.addAll(dataList.getList());
            ((UserCouponListContract.View2) presenter.getView()).notifyUnusedCouponsChanged();
        }
    }

}

/*
 * Merges one page of used coupons into the presenter's usedCoupons list and updates the view. Each
 * request gets its own instance, which holds the cursor that was sent.
 */
package com.hikvision.park.user.coupon;

import android.text.TextUtils;

import com.cloud.api.bean.Coupon;
import com.cloud.api.generic.DataList;

class UsedCouponLoadCallback implements rx.functions.Action1<DataList<Coupon>> {

    final UserCouponListPresenter presenter;
    final String lastCouponCode;

    UsedCouponLoadCallback(UserCouponListPresenter presenter, String lastCouponCode) {
        this.presenter = presenter;
        this.lastCouponCode = lastCouponCode;
    }

    @Override
    public void call(DataList<Coupon> couponDataList) {
        onCouponsLoaded(couponDataList);
    }

    public void onCouponsLoaded(DataList<Coupon> dataList) {
        // Saved so that loadMoreUsed knows whether the server reported a further page.
        presenter.hasMoreUsed = dataList.getHasNextPage();
        // A cursor of "0" marks a fresh load, which replaces the list and rebinds it. Any other
        // cursor appends the page and only notifies the view.
        if (TextUtils.equals(lastCouponCode, "0")) {
            presenter.usedCoupons.clear();
            presenter.usedCoupons.addAll(dataList.getList());
            ((UserCouponListContract.View2) presenter.getView()).showUsedCoupons(presenter.usedCoupons);
        } else {
            presenter.usedCoupons.addAll(dataList.getList());
            ((UserCouponListContract.View2) presenter.getView()).notifyUsedCouponsChanged();
        }
    }

}

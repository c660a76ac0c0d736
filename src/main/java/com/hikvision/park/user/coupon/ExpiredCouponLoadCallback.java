/*
 * Merges one page of expired coupons into the presenter's expiredCoupons list and updates the
 * view. The presenter creates one instance per request, holding the cursor that request sent.
 */
package com.hikvision.park.user.coupon;

import android.text.TextUtils;

import com.cloud.api.bean.Coupon;
import com.cloud.api.generic.DataList;

class ExpiredCouponLoadCallback implements rx.functions.Action1<DataList<Coupon>> {

    final UserCouponListPresenter presenter;
    final String lastCouponCode;

    ExpiredCouponLoadCallback(UserCouponListPresenter presenter, String lastCouponCode) {
        this.presenter = presenter;
        this.lastCouponCode = lastCouponCode;
    }

    @Override
    public void call(DataList<Coupon> couponDataList) {
        onCouponsLoaded(couponDataList);
    }

    public void onCouponsLoaded(DataList<Coupon> dataList) {
        // Stored first so that loadMoreExpired can decide whether another page exists.
        presenter.hasMoreExpired = dataList.getHasNextPage();
        // The cursor "0" is what a first-page request sends, so the list is replaced and rebound
        // to the view. Any other cursor means a follow-on page, which is appended before the view
        // is told to refresh.
        if (TextUtils.equals(lastCouponCode, "0")) {
            presenter.expiredCoupons.clear();
            presenter.expiredCoupons.addAll(dataList.getList());
            ((UserCouponListContract.View2) presenter.getView()).showExpiredCoupons(presenter.expiredCoupons);
        } else {
            presenter.expiredCoupons.addAll(dataList.getList());
            ((UserCouponListContract.View2) presenter.getView()).notifyExpiredCouponsChanged();
        }
    }

}

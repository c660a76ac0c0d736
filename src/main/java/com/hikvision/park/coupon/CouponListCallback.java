/*
 * Subscriber action for the coupon-list request. It stores the loaded coupons on the presenter and
 * hands them to the view for display.
 */
package com.hikvision.park.coupon;

import com.cloud.api.bean.Coupon;
import com.cloud.api.generic.DataList;

class CouponListCallback implements rx.functions.Action1<DataList<Coupon>> {

    final ParkingLotCouponListPresenter presenter;

    CouponListCallback(ParkingLotCouponListPresenter parkingLotCouponListPresenter) {
        this.presenter = parkingLotCouponListPresenter;
    }

    public void onCouponsLoaded(DataList<Coupon> couponDataList) {
        // Coupons are stored before the view is shown, so a click's row position can index
        // presenter.coupons once the adapter is built.
        this.presenter.coupons.addAll(couponDataList.getList());
        ((CouponListContract.CouponListView) this.presenter.getView()).showCoupons(couponDataList.getList());
    }

    @Override
    public void call(DataList<Coupon> dataList) {
        this.onCouponsLoaded(dataList);
    }

}

/*
 * Presenter for the coupon list. When a view attaches it loads the lot's coupons through the API;
 * CouponListCallback stores the result and shows it. It keeps the loaded coupons so that a clicked
 * row position can be turned into a coupon for payment. setParkId must be called before
 * attachment.
 */
package com.hikvision.park.coupon;

import android.content.Context;

import com.cloud.api.bean.Coupon;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public class ParkingLotCouponListPresenter extends BasePresenter {

    /**
     * Filled by CouponListCallback and indexed by row position in purchaseCoupon.
     */
    List<Coupon> coupons = new ArrayList<>();
    private Integer parkId;

    @Override
    protected void attachView(Object view) {
        // Routes the base class attach through the typed overload, so every attachment also starts
        // a load.
        attachCouponView((CouponListContract.CouponListView) view);
    }

    public ParkingLotCouponListPresenter(Context context) {
        super(context);
    }

    protected void attachCouponView(CouponListContract.CouponListView couponView) {
        super.attachView(couponView);
        // Loading starts right after the view is attached, so getView is non-null inside
        // loadCoupons.
        loadCoupons();
    }

    private void loadCoupons() {
        // Throws NullPointerException if setParkId has not been called with a non-null id.
        com.google.common.base.Preconditions.checkNotNull(this.parkId);
        ((CouponListContract.CouponListView) getView()).showLoading();
        addSubscription(
                mApi.getParkingLotCouponList(this.parkId).subscribe(newSubscriber(new CouponListCallback(this), (IBaseView) getView(), false)));
    }

    public void setParkId(Integer parkId) {
        this.parkId = parkId;
    }

    public void purchaseCoupon(int position) {
        // Throws IndexOutOfBoundsException if the position is not in the stored list.
        Coupon coupon = this.coupons.get(position);
        ((CouponListContract.CouponListView) getView()).showCouponPayment(this.parkId, coupon);
    }

}

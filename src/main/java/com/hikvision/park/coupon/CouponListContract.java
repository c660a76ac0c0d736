/*
 * Declares the view operations the coupon presenter drives: rendering a loaded list and opening
 * payment for one coupon.
 */
package com.hikvision.park.coupon;

import com.cloud.api.bean.Coupon;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class CouponListContract {

    interface CouponListView extends IBaseView {
        void showCoupons(List<Coupon> coupons);

        void showCouponPayment(Integer parkId, Coupon coupon);
    }

}

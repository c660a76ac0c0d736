/*
 * Declares what the coupon list screen implements. Each of the three coupon states has a tab
 * selector, a method that takes a list to show, a change notification and a no-more signal.
 */
package com.hikvision.park.user.coupon;

import com.cloud.api.bean.Coupon;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class UserCouponListContract {

    /**
     * Implemented by the coupon list. The tabs are unused, used and expired coupons.
     */
    interface View2 extends IBaseView {
        void selectUnusedTab();

        void selectUsedTab();

        void selectExpiredTab();

        void showUnusedCoupons(List<Coupon> unusedCoupons);

        void notifyUnusedCouponsChanged();

        void showUnusedNoMore();

        void showUsedCoupons(List<Coupon> usedCoupons);

        void notifyUsedCouponsChanged();

        void showUsedNoMore();

        void showExpiredCoupons(List<Coupon> expiredCoupons);

        void notifyExpiredCouponsChanged();

        void showExpiredNoMore();
    }
}

/*
 * Coupon purchase adds only the coupon id to the price.
 */
package com.hikvision.park.common.third.payment;

/**
 * 购买优惠券参数
 */
public class CouponRequestParams extends PaymentParams {
    public Integer couponId;
}

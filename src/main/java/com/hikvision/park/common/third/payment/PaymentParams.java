/*
 * Shared base holding the price; each order type's subclass adds its own fields.
 */
package com.hikvision.park.common.third.payment;

/**
 * 支付请求参数，price 单位为分
 */
public class PaymentParams {
    public int price;
}

/*
 * Booking order fields; primitive ints read 0 when never set.
 */
package com.hikvision.park.common.third.payment;

/**
 * 预约订单参数
 */
public class BookRequestParams extends PaymentParams {
    public int parkId;
    public String plateNo;
    public int plateColor;
    public int duration;
}

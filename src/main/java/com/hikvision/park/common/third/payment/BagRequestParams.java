/*
 * Monthly bag order fields; boxed Integers may stay null when unset.
 */
package com.hikvision.park.common.third.payment;

/**
 * 包月订单参数
 */
public class BagRequestParams extends PaymentParams {
    public Integer parkId;
    public String plateNo;
    public Integer plateColor;
    public Integer duration;
}

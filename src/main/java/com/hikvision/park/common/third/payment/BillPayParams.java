/*
 * Bill back-payment fields on top of the inherited price.
 */
package com.hikvision.park.common.third.payment;

/**
 * 停车账单补缴参数
 */
public class BillPayParams extends PaymentParams {
    public String uniqueId;
    public Integer parkId;
    public Integer busiType;
}

package com.hikvision.park.common.third.payment;

/**
 * 充值参数，只有金额
 */
public class RechargeRequestParams extends PaymentParams {
}

/*
 * Holds the order number of a new payment order with the request data for each of two payment
 * channels.
 */
package com.cloud.api.bean;

/**
 * A created payment order.
 */
public class OrderBean {
	private String orderNo;
	private String alipayOrderStr;
	private WxPayReq wxPayReq;

	public String getOrderNo() {
		return orderNo;
	}

	public String getAlipayOrderStr() {
		return alipayOrderStr;
	}

	public WxPayReq getWxPayReq() {
		return wxPayReq;
	}
}

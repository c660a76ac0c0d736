package com.cloud.api.bean;

import java.io.Serializable;

/**
 * A payment of a park record; a negative amount is a refund.
 */
public class BillPayRecordInfo implements Serializable {
	private String payTime;
	private Integer payMoney;//单位 分
	private String tradeNo;

	public String getPayTime() {
		return payTime;
	}

	public Integer getPayMoney() {
		return payMoney;
	}

	public String getTradeNo() {
		return tradeNo;
	}
}

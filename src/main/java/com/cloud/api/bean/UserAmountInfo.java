package com.cloud.api.bean;

/**
 * Balance lookup result; a UserInfo so the recharge screen can read getBalance() from it.
 */
public class UserAmountInfo extends UserInfo {
	private Integer balancePayableAmount;//可用于支付的余额 单位 分

	public Integer getBalancePayableAmount() {
		return balancePayableAmount;
	}
}

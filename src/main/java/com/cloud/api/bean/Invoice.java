/*
 * Wraps a single value, the largest invoiceable amount, as a nullable Integer with a getter and
 * setter.
 */
package com.cloud.api.bean;

public class Invoice {
	private Integer maxInvoiceAmount;//最高开票金额  单位 分

	public Integer getMaxInvoiceAmount() {
		return maxInvoiceAmount;
	}

	public void setMaxInvoiceAmount(Integer maxInvoiceAmount) {
		this.maxInvoiceAmount = maxInvoiceAmount;
	}
}

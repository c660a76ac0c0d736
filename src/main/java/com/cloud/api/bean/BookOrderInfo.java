/*
 * Carries one booking order as plain values read through getters; only orderNo, price and
 * startTime can be changed after the object exists. Money fields are in fen and the limit is in
 * seconds. The time fields are strings, so a caller must turn them into numbers before comparing
 * or subtracting them. isCancelable and the cancel fields describe whether, and until when, the
 * booking may be cancelled.
 */
package com.cloud.api.bean;

/**
 * A booking order. All times are epoch milliseconds as text.
 */
public class BookOrderInfo {
	private Integer orderId;
	private String orderNo;
	private Integer orderState;
	private Integer parkId;
	private String parkingName;
	private String parkingAddr;
	private String plateNo;
	private Integer plateColor;
	private Integer price;//单位 分
	/**
	 * startTime and endTime bound the booked period. Like the other time fields they are text, so
	 * they cannot be ordered or subtracted without parsing.
	 */
	private String startTime;
	private String endTime;
	private String currSystemTime;
	private String cancelTime;
	private Integer cancelTimeLimit;//秒
	private Integer isCancelable;//1 可取消
	private Integer refundableDeposit;//单位 分
	private String refundTime;

	public Integer getOrderId() {
		return orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Integer getOrderState() {
		return orderState;
	}

	public Integer getParkId() {
		return parkId;
	}

	public String getParkingName() {
		return parkingName;
	}

	public String getParkingAddr() {
		return parkingAddr;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public Integer getPlateColor() {
		return plateColor;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getCurrSystemTime() {
		return currSystemTime;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public Integer getCancelTimeLimit() {
		return cancelTimeLimit;
	}

	public Integer getIsCancelable() {
		return isCancelable;
	}

	public Integer getRefundableDeposit() {
		return refundableDeposit;
	}

	public String getRefundTime() {
		return refundTime;
	}
}

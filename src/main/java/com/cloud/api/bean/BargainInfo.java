/*
 * Mutable holder for one discount offer's fields, filled through setters and read back through
 * getters with no validation or derived values. Every field is a boxed number or a String, so a
 * value that is never set stays null.
 */
package com.cloud.api.bean;

public class BargainInfo {
	private String bargainName;//X优惠月卡
	private Integer bargainId;//2
	/**
	 * Kept as a String with no parsing here, so any date or time format checks belong to the
	 * caller.
	 */
	private String bargainDayTime;
	private Integer bargainAmount;//750
	private Integer bargainType;//1 可转赠 2不可转赠
	private String bargainMonth;//30

	public String getBargainName() {
		return bargainName;
	}

	public void setBargainName(String bargainName) {
		this.bargainName = bargainName;
	}

	public Integer getBargainId() {
		return bargainId;
	}

	public void setBargainId(Integer bargainId) {
		this.bargainId = bargainId;
	}

	public String getBargainDayTime() {
		return bargainDayTime;
	}

	public void setBargainDayTime(String bargainDayTime) {
		this.bargainDayTime = bargainDayTime;
	}

	public Integer getBargainAmount() {
		return bargainAmount;
	}

	public void setBargainAmount(Integer bargainAmount) {
		this.bargainAmount = bargainAmount;
	}

	public Integer getBargainType() {
		return bargainType;
	}

	public void setBargainType(Integer bargainType) {
		this.bargainType = bargainType;
	}

	public String getBargainMonth() {
		return bargainMonth;
	}

	public void setBargainMonth(String bargainMonth) {
		this.bargainMonth = bargainMonth;
	}
}

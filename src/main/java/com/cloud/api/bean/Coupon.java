/*
 * Coupon record that extends OrderBean and adds fields for the coupon's identity, owning car park,
 * validity, state, type and price. Getters and setters only store and return values. Nothing here
 * ties couponState to isComingDue or checks that couponType matches typeName, so whoever fills the
 * object must keep them consistent.
 */
package com.cloud.api.bean;

public class Coupon extends OrderBean {
	private String couponCode;//代码
	private String couponName;//名称
	private Integer couponId;
	/**
	 * The numeric park id sits beside the display name parkingName, but the two are set separately
	 * and can drift apart.
	 */
	private Integer parkId;
	private String parkingName;//停车场名称
	private String validDate; //有效期
	private Integer isComingDue;//是否即将过期 1 是 0否
	private Integer couponState;//0未使用 1已使用 2 已过期 3已失效
	/**
	 * couponValue and price are independent fields, and nothing derives one from the other.
	 */
	private Integer couponValue;
	private String typeName;
	private Integer couponType;//优惠券类型ID 1：一次性抵扣券 2:免单券  3：现金券
	/**
	 * A boxed Integer, so a price that is never set stays null, and unboxing it in int arithmetic
	 * throws NullPointerException.
	 */
	private Integer price;//购买价格

	public Integer getCouponType() {
		return couponType;
	}

	public void setCouponType(Integer couponType) {
		this.couponType = couponType;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Integer getCouponValue() {
		return couponValue;
	}

	public void setCouponValue(Integer couponValue) {
		this.couponValue = couponValue;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public Integer getCouponState() {
		return couponState;
	}

	public void setCouponState(Integer couponState) {
		this.couponState = couponState;
	}

	public String getValidDate() {
		return validDate;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public Integer getIsComingDue() {
		return isComingDue;
	}

	public void setIsComingDue(Integer isComingDue) {
		this.isComingDue = isComingDue;
	}

	public String getParkingName() {
		return parkingName;
	}

	public void setParkingName(String parkingName) {
		this.parkingName = parkingName;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getCouponId() {
		return couponId;
	}

	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}

	public Integer getParkId() {
		return parkId;
	}

	public void setParkId(Integer parkId) {
		this.parkId = parkId;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
}

/*
 * A read-only holder that Gson fills from each item of a getUserBagList reply. The ids, state
 * codes and plate colour are boxed Integers, so a field missing from the reply stays null, and
 * unboxing it to int throws NullPointerException.
 */
package com.cloud.api.bean;

/**
 * A bag (monthly package) of the user.
 */
public class BagOrderInfo {
	private Integer bagId;
	private Integer bagState;//1 可用 2 已结束
	private String endTime;//毫秒
	private Integer isComingDue;//1 即将到期
	private Integer parkId;
	private String parkingName;
	private String parkingAddr;
	private String plateNo;
	private Integer plateColor;

	public Integer getBagId() {
		return bagId;
	}

	public Integer getBagState() {
		return bagState;
	}

	public String getEndTime() {
		return endTime;
	}

	public Integer getIsComingDue() {
		return isComingDue;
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
}

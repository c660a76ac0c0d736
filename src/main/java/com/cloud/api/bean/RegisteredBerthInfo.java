package com.cloud.api.bean;

/**
 * Whether the user has a registered berth now.
 */
public class RegisteredBerthInfo {
	private Integer registerStatus;//1 已登记泊位
	private String uniqueId;
	private Integer parkId;
	private Integer isAffordable;//1 余额足够登记
	private Integer presetAmount;//登记所需预存金额 单位 分

	public Integer getRegisterStatus() {
		return registerStatus;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public Integer getParkId() {
		return parkId;
	}

	public Integer getIsAffordable() {
		return isAffordable;
	}

	public Integer getPresetAmount() {
		return presetAmount;
	}
}

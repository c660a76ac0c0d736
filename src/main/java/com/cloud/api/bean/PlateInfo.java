/*
 * Holds one plate bound to the user and can be serialized. Plate number, colour and the default
 * flag have setters. plateId and the deduction state can only be read.
 */
package com.cloud.api.bean;

import java.io.Serializable;

/**
 * A plate bound to the user.
 */
public class PlateInfo implements Serializable {
	private Integer plateId;
	private String plateNo;
	private Integer plateColor;
	private Integer isDefault;//1 默认车牌
	private Integer plateDeductionState;//1 已开通自动扣费

	public Integer getPlateId() {
		return plateId;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public Integer getPlateColor() {
		return plateColor;
	}

	/**
	 * The colour is a number whose values are not defined here.
	 */
	public void setPlateColor(Integer plateColor) {
		this.plateColor = plateColor;
	}

	public Integer getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}

	public Integer getPlateDeductionState() {
		return plateDeductionState;
	}
}

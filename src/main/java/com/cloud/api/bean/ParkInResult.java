package com.cloud.api.bean;

/**
 * Result of registerBerth.
 */
public class ParkInResult {
	private Integer result;//0 成功 1 车牌冲突 2 车牌重复使用

	public Integer getResult() {
		return result;
	}
}

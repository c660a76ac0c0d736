package com.cloud.api.bean;

/**
 * A booking or bag package of a parking lot.
 */
public class BasePackage {
	private Integer duration;
	private Integer price;//单位 分

	public Integer getDuration() {
		return duration;
	}

	public Integer getPrice() {
		return price;
	}
}

/*
 * Holds one city entry, with its name, a first letter and a header id that a caller can set after
 * the object exists.
 */
package com.cloud.api.bean;

/**
 * A city with parking service.
 */
public class CityInfo {
	private String cityName;
	private String firstLetter;
	private Integer headerId;

	public String getCityName() {
		return cityName;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public Integer getHeaderId() {
		return headerId;
	}

	public void setHeaderId(Integer headerId) {
		this.headerId = headerId;
	}
}

package com.cloud.api.bean;

import java.io.Serializable;

/**
 * An advert shown on the home screen.
 */
public class AdvertisingInfo implements Serializable {
	private String picUrl;

	public String getPicUrl() {
		return picUrl;
	}
}

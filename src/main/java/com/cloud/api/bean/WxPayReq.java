/*
 * Holds the WeChat pay request fields of an order as strings, each read through a getter with no
 * setters.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay request parameters of an order.
 */
public class WxPayReq {
	private String appid;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	private String timestamp;
	/**
	 * package is a Java keyword, so the JSON key "package" is mapped onto packageStr through this
	 * Gson annotation.
	 */
	@SerializedName("package")
	private String packageStr;
	private String sign;

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getPackageStr() {
		return packageStr;
	}

	public String getSign() {
		return sign;
	}
}

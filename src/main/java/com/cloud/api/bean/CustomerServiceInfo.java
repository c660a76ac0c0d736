package com.cloud.api.bean;

/**
 * Customer service contact.
 */
public class CustomerServiceInfo {
	private String phone;//空表示未配置

	public String getPhone() {
		return phone;
	}
}

package com.cloud.api.bean;

/**
 * Result of login: the session token and the logged-in user.
 */
public class LoginInfo {
	private String token;
	private UserInfo userInfo;

	public String getToken() {
		return token;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}
}

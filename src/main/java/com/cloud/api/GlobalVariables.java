package com.cloud.api;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.UserInfo;

/**
 * Session state of the app (token, user, located city) and the server base URL. Kept in memory
 * only: after a restart the splash screen logs in again with the stored account.
 */
public class GlobalVariables {
	private static final String DEFAULT_MSP_URL = "http://203.0.113.10/msp/";

	private static GlobalVariables instance;

	private volatile String token;
	private volatile UserInfo userInfo;
	private volatile String locateCity;
	private volatile String debugMspUrl;

	private GlobalVariables() {
	}

	public static synchronized GlobalVariables getInstance(Context context) {
		if (instance == null) {
			instance = new GlobalVariables();
		}
		return instance;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public String getLocateCity() {
		return locateCity;
	}

	public void setLocateCity(String locateCity) {
		this.locateCity = locateCity;
	}

	/**
	 * The debug MSP URL (SharedPreferences DEBUG_MSP_URL); null or empty means the default server.
	 */
	public void setDebugMspUrl(String debugMspUrl) {
		this.debugMspUrl = debugMspUrl;
	}

	/**
	 * Base URL of the server, ending with "/". ApiWrapper reads it on every request.
	 */
	public String getMspUrl() {
		return TextUtils.isEmpty(debugMspUrl) ? DEFAULT_MSP_URL : debugMspUrl;
	}

	/**
	 * Debug mode closed: back to the default server.
	 */
	public void reset() {
		debugMspUrl = null;
	}
}

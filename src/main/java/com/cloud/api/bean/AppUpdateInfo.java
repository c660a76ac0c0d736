/*
 * Gson fills these fields from the data of a checkVersion reply. There are no setters, so the app
 * only reads them, and being Serializable lets the object travel in an Intent or Bundle.
 */
package com.cloud.api.bean;

import java.io.Serializable;

/**
 * A newer app version offered by checkVersion.
 */
public class AppUpdateInfo implements Serializable {
	private String versionCode;
	private String versionName;
	private String downloadUrl;
	private String apkMd5;
	private String updateLog;
	private Integer isForce;//1 强制升级

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getApkMd5() {
		return apkMd5;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public Integer getIsForce() {
		return isForce;
	}
}

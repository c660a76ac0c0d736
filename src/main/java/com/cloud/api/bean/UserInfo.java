package com.cloud.api.bean;

/**
 * The logged-in user. The password is never sent by the server; the client keeps the MD5 it logged in with.
 */
public class UserInfo {
	private Long userId;
	private String phone;
	private String password;//MD5, client side only
	private String userName;
	private String avatarUrl;
	private String birthday;//yyyyMMdd
	private Integer gender;
	private Integer isRenameAllowed;//1 可修改用户名
	private Integer balance;//余额 单位 分
	private PlateInfo plateInfo;//默认车牌, null 表示未绑定
	private String tags;//推送标签, 逗号分隔
	private Integer userType;

	public Long getUserId() {
		return userId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Integer getIsRenameAllowed() {
		return isRenameAllowed;
	}

	public void setIsRenameAllowed(Integer isRenameAllowed) {
		this.isRenameAllowed = isRenameAllowed;
	}

	public Integer getBalance() {
		return balance;
	}

	public PlateInfo getPlateInfo() {
		return plateInfo;
	}

	public void setPlateInfo(PlateInfo plateInfo) {
		this.plateInfo = plateInfo;
	}

	public String getTags() {
		return tags;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}
}

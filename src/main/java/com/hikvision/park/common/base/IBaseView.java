/*
 * View-side operations for loading state, server, network and API errors, and sending the user to
 * the login screen.
 */
package com.hikvision.park.common.base;

/**
 * View基类接口
 */
public interface IBaseView {

	void showLoading();

	void hideLoading();

	void showServerOrNetworkError();

	void showNetworkNotConnected();

	void showApiError(String msg);

	void navigateToLogin();
}

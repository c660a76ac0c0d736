/*
 * Carries out the settings actions that need app state or the network. Logout clears the session
 * and stored login keys, stops push, then tells the view it succeeded. checkUpdate shows loading
 * and asks the server about the current version. The reply goes to VersionCheckCallback.
 */
package com.hikvision.park.setting;

import android.content.Context;

import com.cloud.api.GlobalVariables;
import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.third.jpush.JPushHelper;

/**
 * 设置Presenter
 *
 * @attention 无
 */
public class SettingPresenter extends BasePresenter<SettingContract.SettingView> {

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public SettingPresenter(Context context) {
        super(context);
    }

    /**
     * 注销
     */
    public void logout() {
        //退出登录时，将UserInfo，Token设置为空
        GlobalVariables.getInstance(getContext()).setUserInfo(null);
        // Both user info and token are cleared, and the three saved keys below are removed too, so
        // no stored login entry remains.
        GlobalVariables.getInstance(getContext()).setToken(null);
        SPUtils.remove(getContext(), "UID");
        SPUtils.remove(getContext(), "ACT");
        SPUtils.remove(getContext(), "PSD");
        // 退出登录时，注销JPush
        JPushHelper.clearAliasAndTags(getContext());
        JPushHelper.stopPush(getContext());
        // Every step above is a local call, so the view is told of success right after them, with
        // no server round trip.
        getView().showLogoutSuccess();
    }

    /**
     * 检测/更新新版本
     */
    public void checkUpdate() {
        getView().showLoading();
        // Sends the installed version name and a second argument of 1. The subscription is
        // registered through addSubscription, with VersionCheckCallback handling the reply.
        addSubscription(mApi.checkVersion(AppUtils.getVersionName(getContext()),1)
                .subscribe(newSubscriber(new VersionCheckCallback(this), getView(), false)));
    }
}

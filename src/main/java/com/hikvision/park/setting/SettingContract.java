/*
 * Declares the callbacks SettingPresenter uses to drive its view, extending IBaseView;
 * SettingFragment implements them.
 */
package com.hikvision.park.setting;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.park.common.base.IBaseView;

/**
 * 设置契约接口
 * @attention 无
 */
public class SettingContract {

    interface SettingView extends IBaseView {
        /**
         * 显示app已经是最新版本
         */
        void showLatestVersion();

        /**
         * 展示app更新对话框
         * @param appUpdateInfo 更新信息
         */
        void showUpdateDialog(AppUpdateInfo appUpdateInfo);

        /**
         * 注销登录成功
         */
        void showLogoutSuccess();
    }
}

/*
 * Acts on the logout confirmation. Only a positive answer calls the presenter's logout and
 * disables the logout button; a negative answer does nothing.
 */
package com.hikvision.park.setting;

import com.hikvision.park.common.dialog.ConfirmDialog;

/**
 * 注销选择结果监听器
 * @attention 无
 */
class LogoutResultListener implements ConfirmDialog.OnChooseResultListener {
    final LogoutClickListener logoutListener;

    LogoutResultListener(LogoutClickListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void getChooseResult(boolean result) {
        if (result) {
            ((SettingPresenter) logoutListener.fragment.mPresenter).logout();
            logoutListener.button.setEnabled(false);
        }
    }
}

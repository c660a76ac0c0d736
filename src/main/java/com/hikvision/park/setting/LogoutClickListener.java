/*
 * Asks for confirmation before logging out. A tap shows a confirm dialog whose answer goes to
 * LogoutResultListener, which reads this listener's fragment and button fields.
 */
package com.hikvision.park.setting;

import android.view.View;
import android.widget.Button;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ConfirmDialog;

/**
 * 注销点击事件
 * @attention 无
 */
class LogoutClickListener implements View.OnClickListener {

    final SettingFragment fragment;
    /**
     * Kept so the result listener can disable this button once logout is confirmed.
     */
    final Button button;

    LogoutClickListener(SettingFragment fragment, Button logoutButton) {
        this.fragment = fragment;
        this.button = logoutButton;
    }

    @Override
    public void onClick(final View v) {
        if (fragment.logoutDialog == null) {
            fragment.logoutDialog = new ConfirmDialog();
        }
        // Content and callback are set again on each tap because the dialog instance is stored on
        // the fragment and reused.
        fragment.logoutDialog.setContent(fragment.getString(R.string.confirm_to_logout_or_not));
        fragment.logoutDialog.setChooseResultCallBack(new LogoutResultListener(this));
        fragment.logoutDialog.show(fragment.getFragmentManager(), null);
    }



}

/*
 * Runs when the password-change call succeeds. It stores the new password hash on the captured
 * user info, writes that user info back to GlobalVariables, and saves the hash through SPUtils
 * under the key PSD. Only then does it tell the view, which shows a message and leaves the screen.
 */
package com.hikvision.park.setting.account;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.util.SPUtils;

class PasswordChangeSuccessAction implements rx.functions.Action1 {
    final PasswordChangePresenter presenter;
    final UserInfo userInfo;
    final String password;
    PasswordChangeSuccessAction(PasswordChangePresenter presenter, UserInfo uInfo, String psd) {
        this.presenter = presenter;
        this.userInfo = uInfo;
        this.password = psd;
    }
    @Override
    public void call(Object o) {
        onPasswordChanged((Void) o);
    }
    public void onPasswordChanged(Void aVoid) {
        userInfo.setPassword(password);
        GlobalVariables.getInstance(presenter.getContext()).setUserInfo(userInfo);
        SPUtils.put(presenter.getContext(), "PSD", password);
        presenter.getView().showPasswordChangeSuccess();
    }
}

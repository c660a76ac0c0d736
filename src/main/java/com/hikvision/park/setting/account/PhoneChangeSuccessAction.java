/*
 * Runs when the phone-change call succeeds. It sets the new number on the captured user info,
 * writes that user info back to GlobalVariables, and saves the number through SPUtils under the
 * key ACT. Only then does it tell the view, which shows a message and leaves the screen.
 */
package com.hikvision.park.setting.account;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.util.SPUtils;

class PhoneChangeSuccessAction implements rx.functions.Action1 {
    final PhoneNumChangePresenter presenter;
    final UserInfo userInfo;
    final String phone;
    PhoneChangeSuccessAction(PhoneNumChangePresenter presenter, UserInfo uInfo, String phone) {
        this.presenter = presenter;
        this.userInfo = uInfo;
        this.phone = phone;
    }
    @Override
    public void call(Object o) {
        onPhoneChanged((Void) o);
    }
    public void onPhoneChanged(Void aVoid) {
        userInfo.setPhone(phone);
        GlobalVariables.getInstance(presenter.getContext()).setUserInfo(userInfo);
        SPUtils.put(presenter.getContext(), "ACT", phone);
        presenter.getView().showPhoneChangeSuccess();
    }
}

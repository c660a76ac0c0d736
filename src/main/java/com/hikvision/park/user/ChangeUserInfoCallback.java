/*
 * Runs after the server accepts a user info change. It copies the submitted birthday, gender and
 * name into the cached UserInfo, stores that object back in GlobalVariables and tells the view the
 * update succeeded.
 */
package com.hikvision.park.user;

import android.text.TextUtils;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.util.SPUtils;

class ChangeUserInfoCallback implements rx.functions.Action1<Void> {

    final UserInfoEditPresenter presenter;
    final UserInfo userInfo;
    final String birthday;
    final Integer gender;
    final String userName;

    ChangeUserInfoCallback(UserInfoEditPresenter presenter,
                           UserInfo userInfo,
                           String birthday,
                           Integer gender,
                           String userName) {
        this.presenter = presenter;
        this.userInfo = userInfo;
        this.birthday = birthday;
        this.gender = gender;
        this.userName = userName;
    }

    @Override
    public void call(Void aVoid) {
        applyUserInfoChange(aVoid);
    }

    public void applyUserInfoChange(Void aVoid) {
        //更新信息状态
        userInfo.setBirthday(birthday);
        userInfo.setGender(gender);
        //更新过的用户名需设置不可更改
        if (!TextUtils.equals(userInfo.getUserName(), userName)) {
            userInfo.setUserName(userName);
            userInfo.setIsRenameAllowed(0);
        }
        GlobalVariables.getInstance(presenter.getContext()).setUserInfo(userInfo);

        // The user name is written to shared preferences under the key "ACT" on every successful
        // save, even when it did not change.
        SPUtils.put(presenter.getContext(), "ACT", userName);
        presenter.getView().onUpdateSuccess();
    }
}

/*
 * Handles the result of the background login made with the saved account. On success it stores the
 * token and user info globally, persists UID, account and password to preferences, and re-enables
 * push with the user's alias and tags. On an API error with code 10003 it wipes those same cached
 * credentials and stops push. Because SplashActivity.login only runs when a non-zero UID is
 * stored, the next start then skips login.
 */
package com.hikvision.park.splash;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.UserInfo;
import com.cloud.api.exception.ApiException;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.third.jpush.JPushHelper;

import rx.Subscriber;

class LoginSubscriber extends Subscriber<LoginInfo> {

    final SplashActivity activity;
    final String password;
    final String account;

    LoginSubscriber(SplashActivity activity, String password, String account) {
        this.activity = activity;
        this.password = password;
        this.account = account;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException && ((ApiException) e).getCode().intValue() == 10003) {
            //清除登录缓存
            GlobalVariables.getInstance(activity.getApplicationContext()).setUserInfo(null);
            GlobalVariables.getInstance(activity.getApplicationContext()).setToken(null);
            SPUtils.remove(activity.getApplicationContext(), "UID");
            SPUtils.remove(activity.getApplicationContext(), "ACT");
            SPUtils.remove(activity.getApplicationContext(), "PSD");
            //清除alias和tag
            JPushHelper.clearAliasAndTags(activity.getApplicationContext());
            //停止把消息推到客户端
            JPushHelper.stopPush(activity.getApplicationContext());
        }
        activity.logLoginError(e);
    }

    @Override
    public void onNext(LoginInfo loginInfo) {
        saveLoginInfo(loginInfo);
    }

    public void saveLoginInfo(LoginInfo loginInfo) {
        GlobalVariables.getInstance(activity.getApplicationContext()).setToken(loginInfo.getToken());
        UserInfo userInfo = loginInfo.getUserInfo();
        // The password and user type 1 are set on the returned UserInfo before it is stored, so
        // the global user carries the credentials used for this login.
        userInfo.setPassword(password);
        userInfo.setUserType(1);
        GlobalVariables.getInstance(activity.getApplicationContext()).setUserInfo(userInfo);
        SPUtils.put(activity.getApplicationContext(), "UID", userInfo.getUserId());
        SPUtils.put(activity.getApplicationContext(), "ACT", account);
        SPUtils.put(activity.getApplicationContext(), "PSD", password);

        // Push is resumed before the alias and tags are set, undoing the stopPush done when
        // credentials were cleared.
        JPushHelper.resumePush(activity.getApplicationContext());
        JPushHelper.setAliasAndTags(activity.getApplicationContext(), userInfo.getUserId(),
                userInfo.getTags());
    }

}

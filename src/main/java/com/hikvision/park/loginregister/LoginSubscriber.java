/*
 * Handles the login response. On success it saves the token and user info in GlobalVariables and
 * writes the user id, account and hashed password to SPUtils under "UID", "ACT" and "PSD". It then
 * resumes push, sets the push alias and tags from the user, and tells the view that login
 * succeeded. On error it hides the loading dialog, lets the presenter show the exception and logs
 * the error at fatal level.
 */
package com.hikvision.park.loginregister;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.third.jpush.JPushHelper;

import rx.Subscriber;

class LoginSubscriber extends Subscriber<LoginInfo> {

  final LoginRegisterPresenter presenter;
  final String password;
  final String account;

  LoginSubscriber(LoginRegisterPresenter presenter, String pwd, String account) {
    this.presenter = presenter;
    this.password = pwd;
    this.account = account;
  }

  @Override
  public void onNext(LoginInfo loginInfo) {
    handleLoginInfo(loginInfo);
  }

  @Override
  public void onCompleted() {
    presenter.getView().hideLoading();
  }

  @Override
  public void onError(Throwable e) {
    presenter.getView().hideLoading();
    presenter.showException(presenter.getView(), e);
    LoginRegisterPresenter.logger.fatal(Log4J.getErrorInfoFromException(e));
  }

  public void handleLoginInfo(LoginInfo info) {
    GlobalVariables.getInstance(presenter.getContext()).setToken(
        info.getToken());
    UserInfo userInfo = info.getUserInfo();
    // Here password is the MD5 hash handed over by the presenter, so the stored user info and the
    // "PSD" entry hold the hash.
    userInfo.setPassword(password);
    userInfo.setUserType(1);
    GlobalVariables.getInstance(presenter.getContext()).setUserInfo(userInfo);
    SPUtils.put(presenter.getContext(), "UID", userInfo.getUserId());
    SPUtils.put(presenter.getContext(), "ACT", account);
    SPUtils.put(presenter.getContext(), "PSD", password);
    JPushHelper.resumePush(presenter.getContext());
    JPushHelper.setAliasAndTags(presenter.getContext(), userInfo.getUserId(), userInfo.getTags());
    presenter.getView().onLoginSuccess();
  }
}

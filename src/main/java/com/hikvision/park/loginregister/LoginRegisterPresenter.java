/*
 * Presenter behind LoginRegisterActivity. It checks input, MD5-hashes passwords and sends login,
 * register and verification-code requests through mApi, registering each subscription with
 * addSubscription. Login responses go to LoginSubscriber, which stores the session. Register and
 * code responses go through newSubscriber to RegisterSuccessHandler and CodeSentHandler, which
 * call back into the view.
 */
package com.hikvision.park.loginregister;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.GlobalVariables;
import com.hikvision.common.util.DeviceUtils;
import com.hikvision.common.util.InspectionUtils;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class LoginRegisterPresenter
    extends BasePresenter<LoginRegisterContract.LoginRegisterView> {

  final static Logger logger = Logger.getLogger(LoginRegisterPresenter.class);

  public LoginRegisterPresenter(Context context) {
    super(context);
  }

  /**
   * 登录
   *
   * @param account 账号
   * @param password 密码
   */
  public void login(String account, String password) {
    // Empty here means null or zero length. Either case stops before showing the loading dialog or
    // making any request.
    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
      getView().showInputAccountPasswordError();
      return;
    }
    // The password is hashed before it is sent, and the hash rather than the typed text is handed
    // to LoginSubscriber for storage.
    String encryptPas = MD5Utils.getMD5(password);
    String cityCode = GlobalVariables.getInstance(getContext()).getLocateCity();
    getView().showLoading();
    // Also sends the located city, the device id and a "brand model" string built with a space
    // between the two parts.
    addSubscription(mApi.login(account, encryptPas, cityCode, 1,
        2, DeviceUtils.getDeviceId(getContext()),
        DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel()).subscribe(new LoginSubscriber(this, encryptPas, account)));
  }

  /**
   * 注册
   *
   * @param phone 手机号
   * @param password 密码
   * @param verCode 验证码
   */
  public void register(String phone, String password, String verCode) {
    // Only the password length is checked here. For example, "abc12" has 5 characters and is
    // rejected before any loading or request; the phone and code go out as entered.
    if (password.length() < 6) {
      getView().showPasswordLengthError();
      return;
    }
    String encryptPas = MD5Utils.getMD5(password);
    getView().showLoading();
    addSubscription(mApi.register(phone, encryptPas, verCode, "330206")
        .subscribe(this.<Void>newSubscriber(new RegisterSuccessHandler(this),
            getView(), false)));
  }

  /**
   * 获取验证码
   *
   * @param phone 手机号
   */
  public void getVerificationCode(String phone) {
    if (!InspectionUtils.isPhoneNum(phone)) {
      getView().showPhoneError();
      return;
    }

    // The countdown starts before the request is issued, so the button is locked right after a
    // valid number is submitted.
    getView().startCountDown();
    addSubscription(mApi.getVerificationCode(phone, "330206").subscribe(this
        .<Void>newSubscriber(new CodeSentHandler(this), getView(), false)));

  }

}

/*
 * Presenter for the password reset flow. It requests a code for a well-formed phone number,
 * submits phone and code, then checks and MD5-hashes the new password before sending it with the
 * phone. Each request is registered with addSubscription, and its success goes through a small
 * Action1 handler that calls back into the view.
 */
package com.hikvision.park.loginregister;

import android.content.Context;
import android.text.TextUtils;

import com.hikvision.common.util.InspectionUtils;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.park.common.base.BasePresenter;

public class RetrievePasswordPresenter
    extends BasePresenter<RetrievePasswordContract.RetrievePasswordView> {

  public RetrievePasswordPresenter(Context context) {
    super(context);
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

    // The countdown starts before the request goes out, right after the phone number passes its
    // check.
    getView().startCountDown();
    addSubscription(mApi.getVerificationCode(phone, "330206").subscribe(this
        .<Void>newSubscriber(new CodeSentHandlerForRetrieve(this), getView(), false)));
  }

  /**
   * Sends phone and code without local checks. On success SubmitCodeHandler asks the view to show
   * the reset page.
   */
  public void submitVerificationCode(String phone, String code) {
    getView().showLoading();
    addSubscription(
        mApi.submitVerificationCode(phone, code).subscribe(this.<Void>newSubscriber(new SubmitCodeHandler(this),
            getView(), false)));
  }

  public void resetPassword(String phone, String firstPass, String secondPass) {
    // The length check runs before the equality check. For example, "abc" and "xyz" report the
    // length error, not a mismatch.
    if (firstPass.length() < 6) {
      getView().showPasswordLengthError();
      return;
    }
    if (!TextUtils.equals(firstPass, secondPass)) {
      getView().showPasswordMismatchError();
      return;
    }
    // Only the MD5 hash of the first password is sent, together with the phone.
    String encryptPas = MD5Utils.getMD5(firstPass);
    getView().showLoading();
    addSubscription(
        mApi.resetPassword(phone, encryptPas).subscribe(this.<Void>newSubscriber(new ResetSuccessHandler(this),
            getView(), false)));
  }
}

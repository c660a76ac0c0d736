/*
 * Handles the two phone-change requests: asking for a verification code, and submitting the new
 * number with its code. Both check the number's format first and stop with a message if it fails,
 * so only requests that pass the checks reach the server.
 */
package com.hikvision.park.setting.account;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.util.InspectionUtils;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class PhoneNumChangePresenter extends BasePresenter<PhoneNumChangeContract.PhoneNumView> {

    private static final Logger logger = Logger.getLogger(PhoneNumChangePresenter.class);

    public PhoneNumChangePresenter(Context context) {
        super(context);
    }

    public void getVerificationCode(String phoneNum) {
        if (!InspectionUtils.isPhoneNum(phoneNum)) {
            getView().showInvalidPhoneNum();
            logger.warn("Phone num incorrect");
            return;
        }

        // The countdown starts before the request is sent, so the get-code button is locked even
        // if the request then fails.
        getView().startCountdown();
        addSubscription(mApi.getVerificationCode(phoneNum, "330206")
                .subscribe(newSubscriber(new VerificationCodeSentAction(this), getView(), false)));
    }

    public void changePhone(String phoneNum, String verificationCode) {
        if (!InspectionUtils.isPhoneNum(phoneNum)) {
            getView().showInvalidPhoneNum();
            logger.warn("Phone num incorrect");
            return;
        }

        UserInfo userInfo = GlobalVariables.getInstance(getContext()).getUserInfo();
        // With no user info or no stored phone, the request stops here with only a log line, and
        // the view gets no message.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getPhone())) {
            logger.warn("User info is miss");
            return;
        }

        getView().showLoading();
        addSubscription(mApi.changePhone(phoneNum, verificationCode)
                .subscribe(newSubscriber(new PhoneChangeSuccessAction(this, userInfo, phoneNum), getView(), false)));
    }
}

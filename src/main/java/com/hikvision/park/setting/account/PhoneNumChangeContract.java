/*
 * Declares the callbacks the phone-change presenter uses for a bad number, a sent code, starting
 * the resend countdown and success.
 */
package com.hikvision.park.setting.account;

import com.hikvision.park.common.base.IBaseView;

public class PhoneNumChangeContract {

    interface PhoneNumView extends IBaseView {

        void showInvalidPhoneNum();

        void showVerificationCodeSent();

        void startCountdown();

        void showPhoneChangeSuccess();
    }

}

/*
 * Lists the callbacks the retrieve password flow drives on its view, from the phone check and code
 * sending to the reset page and its errors.
 */
package com.hikvision.park.loginregister;

import com.hikvision.park.common.base.IBaseView;

public class RetrievePasswordContract {

    interface RetrievePasswordView extends IBaseView {
        void showPhoneError();

        void startCountDown();

        void onCodeSent();

        void showResetPage();

        void showPasswordLengthError();

        void showPasswordMismatchError();

        void onResetSuccess();
    }
}

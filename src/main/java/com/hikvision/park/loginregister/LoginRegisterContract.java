/*
 * Lists the callbacks the login and register presenter drives on its view: login, registration,
 * code sending and input errors.
 */
package com.hikvision.park.loginregister;

import com.hikvision.park.common.base.IBaseView;

public class LoginRegisterContract {

    interface LoginRegisterView extends IBaseView {
        void showInputAccountPasswordError();

        void onLoginSuccess();

        void onRegisterSuccess();

        void showPhoneError();

        void onCodeSent();

        void showPasswordLengthError();

        void startCountDown();
    }
}

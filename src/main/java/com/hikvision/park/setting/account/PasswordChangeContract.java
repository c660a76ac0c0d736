/*
 * Declares the callbacks the password-change presenter uses to report each validation failure, and
 * the final success, back to its screen.
 */
package com.hikvision.park.setting.account;

import com.hikvision.park.common.base.IBaseView;

public class PasswordChangeContract {

    interface PasswordView extends IBaseView {

        void showOriginalPasswordIncorrect();

        void showPasswordChangeSuccess();

        void showFillNotComplete();

        void showPasswordsDiffer();

        void showPasswordTooShort();
    }

}

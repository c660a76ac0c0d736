/*
 * Validates a password-change request against the stored user info and, only if every check
 * passes, sends it with a success action attached. The checks run in a fixed order and stop at the
 * first failure, and each failure reports one message to the view.
 */
package com.hikvision.park.setting.account;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class PasswordChangePresenter extends BasePresenter<PasswordChangeContract.PasswordView> {

    private static final Logger logger = Logger.getLogger(PasswordChangePresenter.class);

    public PasswordChangePresenter(Context context) {
        super(context);
    }

    public void changePassword(String origPsd, String newPsd, String confirmPsd) {
        if (TextUtils.isEmpty(origPsd) || TextUtils.isEmpty(newPsd) || TextUtils.isEmpty(confirmPsd)) {
            logger.warn("Password is empty");
            getView().showFillNotComplete();
            return;
        }

        UserInfo userInfo = GlobalVariables.getInstance(getContext()).getUserInfo();
        // With no stored user or stored password the request stops here with only a log line, and
        // the view is told nothing.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getPassword())) {
            logger.warn("Original password is miss");
            return;
        }

        String userPsd = userInfo.getPassword();
        // The stored password is compared as a hash, so the typed original is hashed the same way
        // first; both hashes, not the plain text, are what get sent to the server.
        String origPsdMd5 = MD5Utils.getMD5(origPsd);
        String newPsdMd5 = MD5Utils.getMD5(newPsd);

        if (!TextUtils.equals(userPsd, origPsdMd5)) {
            logger.warn("Original password incorrect");
            getView().showOriginalPasswordIncorrect();
            return;
        }

        // Length is checked on the plain new password. For example, "abc12" has length 5 and is
        // rejected as too short even if the confirmation differs, because this check comes first.
        if (newPsd.length() < 6) {
            logger.warn("New password length less than six");
            getView().showPasswordTooShort();
            return;
        }

        if (!TextUtils.equals(newPsd, confirmPsd)) {
            logger.warn("Two password not equal");
            getView().showPasswordsDiffer();
            return;
        }

        getView().showLoading();
        // The success action captures this same UserInfo object and the new hash, so they can be
        // written back once the call succeeds.
        addSubscription(mApi.changePassword(origPsdMd5, newPsdMd5)
                .subscribe(newSubscriber(new PasswordChangeSuccessAction(this, userInfo, newPsdMd5), getView(), false)));
    }

}

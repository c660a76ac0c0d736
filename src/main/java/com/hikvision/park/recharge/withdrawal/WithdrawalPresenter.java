/*
 * Validates the withdrawal form and submits it. validateInput checks the fen amount against the
 * balance and fixed bounds and updates the tip and submit button. Only when every check passes and
 * all three text fields are non-empty does it store the values, hashing the password with MD5.
 * showSuccessDialog posts those stored values, and WithdrawalResultAction shows the success dialog
 * when the request succeeds.
 */
package com.hikvision.park.recharge.withdrawal;

import android.content.Context;
import android.text.TextUtils;

import com.hikvision.common.util.MD5Utils;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class WithdrawalPresenter extends BasePresenter<WithdrawalContract.WithdrawalView> {
    private static final Logger logger = Logger.getLogger(WithdrawalPresenter.class);

    /**
     * These are set only by a passing validateInput call and are sent by showSuccessDialog.
     */
    private int amountFen;
    private String alipayAccount;
    private String realName;
    private String passwordMd5;

    public WithdrawalPresenter(Context context) {
        super(context);
    }

    public void showSuccessDialog() {
        getView().showLoading();
        // Shows loading before the request, then posts the stored values; the result goes to
        // WithdrawalResultAction.
        addSubscription(mApi.requestWithdrawal(amountFen, alipayAccount, realName, passwordMd5)
                .subscribe(newSubscriber(new WithdrawalResultAction(this), getView(), false)));
    }

    public void validateInput(Integer balanceAmount, Integer inputAmount, String alipayAccount, String realName, String password) {
        if (inputAmount == null) {
            // A null amount only logs and leaves the tip and button as the watcher set them.
            logger.info("Withdrawal amount is null");
        } else if (inputAmount > balanceAmount || inputAmount > 1000000.0f) {
            getView().showAmountTooLarge();
            getView().setSubmitEnabled(false);
        } else if (inputAmount < 10.0f) {
            getView().showAmountTooSmall();
            getView().setSubmitEnabled(false);
        } else {
            getView().resetAmountTip();
            // The account, name and password are checked only after the amount passes; an empty
            // one keeps submit disabled.
            if (!TextUtils.isEmpty(alipayAccount) && !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(password)) {
                amountFen = inputAmount;
                this.alipayAccount = alipayAccount;
                this.realName = realName;
                passwordMd5 = MD5Utils.getMD5(password);
                getView().setSubmitEnabled(true);
            } else {
                getView().setSubmitEnabled(false);
            }
        }
    }
}

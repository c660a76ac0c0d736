/*
 * Lists what the withdrawal presenter asks of its view: the success dialog, enabling or disabling
 * submit, and the amount tip in its too-large, too-small or default state.
 */
package com.hikvision.park.recharge.withdrawal;

import com.hikvision.park.common.base.IBaseView;

public class WithdrawalContract {
    interface WithdrawalView extends IBaseView {
        void showSuccessDialog();

        void setSubmitEnabled(boolean enabled);

        void showAmountTooLarge();

        void showAmountTooSmall();

        void resetAmountTip();
    }
}

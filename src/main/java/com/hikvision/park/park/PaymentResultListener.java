/*
 * Reports the outcome of a payment session started from the bill-detail fragment. Failure, cancel
 * and unconfirmed results each show a short toast, while success shows a dialog whose dismissal
 * reloads the record.
 */
package com.hikvision.park.park;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.SuccessDialog;
import com.hikvision.park.common.third.payment.PaymentSession;

class PaymentResultListener implements PaymentSession.OnGetPaymentResultListener {

    final ParkRecordDetailFragment fragment;

    PaymentResultListener(final ParkRecordDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPaymentSuccess() {
        // The reload waits for dismissal, so the user sees the success message before the screen
        // updates.
        SuccessDialog successDialog = new SuccessDialog(fragment.mActivity);
        successDialog.setText(R.string.congratulation_for_bill_pay_success);
        successDialog.setOnDismissListener(new SuccessDismissListener(this));
        successDialog.show();
    }

    @Override
    public void onPaymentFail(int error, String errorInfo) {
        ToastUtils.showShortToast(fragment.mActivity, errorInfo, false);
    }

    @Override
    public void onPaymentCancel() {
        ToastUtils.showShortToast(fragment.mActivity, R.string.payment_cancel, false);
    }

    @Override
    public void onOrderTakeEffectFail() {
        ToastUtils.showShortToast(fragment.mActivity, R.string.payment_result_to_be_confirmed,
                false);
    }
}

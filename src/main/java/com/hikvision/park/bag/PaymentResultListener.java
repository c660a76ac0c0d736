/*
 * Reacts to the outcome of the payment session started in startPayment. Only success closes the
 * screen: it shows a success dialog whose dismissal finishes the activity through
 * FinishOnDismissListener. Failure shows the message the payment reported. Cancellation and
 * onOrderTakeEffectFail each show a fixed toast and leave the screen open.
 */
package com.hikvision.park.bag;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.SuccessDialog;
import com.hikvision.park.common.third.payment.PaymentSession;

class PaymentResultListener implements PaymentSession.OnGetPaymentResultListener {
    final BagOrderCreateFragment fragment;

    PaymentResultListener(BagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentSuccess() {
        SuccessDialog successDialog = new SuccessDialog(fragment.mActivity);
        successDialog.setText(R.string.congratulation_for_bag_success);
        successDialog.setOnDismissListener(new FinishOnDismissListener(this));
        successDialog.show();
    }

    @Override
    public void onPaymentFail(int resultCode, String message) {
        ToastUtils.showShortToast(fragment.mActivity, message, false);
    }

    @Override
    public void onPaymentCancel() {
        ToastUtils.showShortToast(fragment.mActivity, R.string.payment_cancel, false);
    }

    @Override
    public void onOrderTakeEffectFail() {
        ToastUtils.showShortToast(fragment.mActivity, R.string.payment_result_to_be_confirmed, false);
    }
}

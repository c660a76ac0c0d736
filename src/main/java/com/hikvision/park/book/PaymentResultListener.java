/*
 * Turns payment outcomes into feedback on the fragment's activity. Success shows a dialog whose
 * dismissal finishes the activity through FinishOnDismissListener. Failure shows the message it
 * receives, cancellation shows a cancel notice, and an order that did not take effect shows a
 * to-be-confirmed notice.
 */
package com.hikvision.park.book;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.SuccessDialog;
import com.hikvision.park.common.third.payment.PaymentSession;

/**
 * 支付结果监听器
 */
class PaymentResultListener implements PaymentSession.OnGetPaymentResultListener {

    final BookOrderCreateFragment fragment;

    PaymentResultListener(BookOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentSuccess() {
        SuccessDialog dialog = new SuccessDialog(fragment.mActivity);
        dialog.setText(R.string.congratulation_for_book_success);
        // The activity is finished only after the user closes the dialog, so the success text
        // stays visible until then.
        dialog.setOnDismissListener(new FinishOnDismissListener(this));
        dialog.show();
    }

    @Override
    public void onPaymentFail(int code, String message) {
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

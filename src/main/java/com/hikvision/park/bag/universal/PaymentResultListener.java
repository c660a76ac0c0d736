/*
 * Reacts to the outcome of a payment session opened by the fragment. Success shows a success
 * dialog, and dismissing that dialog finishes the activity. Failure, cancel and an order that did
 * not take effect each show a short toast on the fragment's activity.
 */
package com.hikvision.park.bag.universal;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.SuccessDialog;
import com.hikvision.park.common.third.payment.PaymentSession;

class PaymentResultListener implements PaymentSession.OnGetPaymentResultListener {

    final UniversalBagOrderCreateFragment fragment;

    PaymentResultListener(UniversalBagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentSuccess() {
        SuccessDialog successDialog = new SuccessDialog(fragment.mActivity);
        successDialog.setText(R.string.congratulation_for_bag_success);
        successDialog.setOnDismissListener(new PaymentDismissListener(this));
        successDialog.show();
    }

    @Override
    public void onPaymentFail(int errCode, String errMsg) {
        // The error text from the payment side is shown as is; errCode is not used.
        ToastUtils.showShortToast(fragment.mActivity, errMsg, false);
    }

    @Override
    public void onPaymentCancel() {
        ToastUtils.showShortToast(fragment.mActivity, R.string.payment_cancel, false);
    }

    @Override
    public void onOrderTakeEffectFail() {
        // This case is reported as a result still to be confirmed, not as a failure.
        ToastUtils.showShortToast(fragment.mActivity, R.string.payment_result_to_be_confirmed, false);
    }
}

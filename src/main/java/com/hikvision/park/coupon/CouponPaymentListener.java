/*
 * Turns payment session outcomes into user feedback on the fragment's activity: a success dialog,
 * or a short toast for failure, cancellation or an unconfirmed order.
 */
package com.hikvision.park.coupon;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.SuccessDialog;
import com.hikvision.park.common.third.payment.PaymentSession;

class CouponPaymentListener implements PaymentSession.OnGetPaymentResultListener {

    final ParkingLotCouponListFragment fragment;

    CouponPaymentListener(ParkingLotCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentSuccess() {
        SuccessDialog successDialog = new SuccessDialog(this.fragment.mActivity);
        successDialog.setText(R.string.congratulation_for_coupon_purchase_success);
        successDialog.show();
    }

    @Override
    public void onPaymentFail(int resultCode, String errorMessage) {
        // Shows the message exactly as the payment session passed it; resultCode is not used.
        ToastUtils.showShortToast(this.fragment.mActivity, errorMessage, false);
    }

    @Override
    public void onPaymentCancel() {
        ToastUtils.showShortToast(this.fragment.mActivity, R.string.payment_cancel, false);
    }

    @Override
    public void onOrderTakeEffectFail() {
        // The payment went through but the order's effect is not confirmed, so the user is told
        // the result is still pending rather than that it failed.
        ToastUtils.showShortToast(this.fragment.mActivity, R.string.payment_result_to_be_confirmed, false);
    }
}

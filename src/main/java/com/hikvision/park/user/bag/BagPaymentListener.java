/*
 * Reacts to the outcome of a bag purchase payment on the user's bag list screen. On success it
 * opens a success dialog, and closing that dialog makes the presenter reload the bag list through
 * BagDismissListener. Failure, cancellation and an unconfirmed order each show only a short toast.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.SuccessDialog;
import com.hikvision.park.common.third.payment.PaymentSession;

/**
 * 停车包购买支付结果监听
 *
 */
class BagPaymentListener implements PaymentSession.OnGetPaymentResultListener {

    final UserBagListFragment fragment;
    final BagOrderInfo bagInfo;

    BagPaymentListener(UserBagListFragment fragment, BagOrderInfo bagInfo) {
        this.fragment = fragment;
        this.bagInfo = bagInfo;
    }

    @Override
    public void onPaymentSuccess() {
        SuccessDialog successDialog = new SuccessDialog(fragment.mActivity);
        successDialog.setText(R.string.congratulation_for_bag_success);
        // The reload is tied to the dialog closing, not to the success call itself, so the list
        // refreshes after the user closes the dialog.
        successDialog.setOnDismissListener(new BagDismissListener(this));
        successDialog.show();
    }

    @Override
    public void onPaymentFail(int code, String msg) {
        // Shows the message text as the payment session gave it; the code is not used.
        ToastUtils.showShortToast(fragment.mActivity, msg, false);
    }

    @Override
    public void onPaymentCancel() {
        ToastUtils.showShortToast(fragment.mActivity, R.string.payment_cancel, false);
    }

    @Override
    public void onOrderTakeEffectFail() {
        // This case means the order may not have taken effect yet, so the list is not reloaded.
        ToastUtils.showShortToast(fragment.mActivity, R.string.payment_result_to_be_confirmed, false);
    }
}

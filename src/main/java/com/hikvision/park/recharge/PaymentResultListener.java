/*
 * Turns each payment outcome into a toast on the recharge screen. Only success does more: it asks
 * the presenter to reload the balance after a 1000 ms delay.
 */
package com.hikvision.park.recharge;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.third.payment.PaymentSession;

class PaymentResultListener implements PaymentSession.OnGetPaymentResultListener {

    final RechargeFragment fragment;

    PaymentResultListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentSuccess() {
        ToastUtils.showShortToast(fragment.mActivity, R.string.recharge_success, true);
        fragment.mPresenter.scheduleRefresh(1000);
    }

    @Override
    public void onPaymentFail(int errCode, String errMsg) {
        // The error text from the payment session is shown as given; errCode is not used.
        ToastUtils.showShortToast(fragment.mActivity, errMsg, false);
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

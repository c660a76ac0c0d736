/*
 * Closes the host activity of the booking fragment when the success dialog is dismissed. It
 * reaches the fragment through the PaymentResultListener that created it.
 */
package com.hikvision.park.book;

import android.content.DialogInterface;

/**
 * 支付成功后对话框关闭之后的监听器，关闭当前预定确认详情界面
 */
class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    final PaymentResultListener paymentListener;

    FinishOnDismissListener(PaymentResultListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        paymentListener.fragment.getActivity().finish();
    }
}

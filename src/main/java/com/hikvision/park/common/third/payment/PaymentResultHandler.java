/*
 * Bound to the main looper, so the listener runs on the UI thread even when AliPayment sends from
 * its worker thread.
 */
package com.hikvision.park.common.third.payment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程把支付结果（what 100，arg1 1 成功 / 3 取消 / 其他失败）转成支付状态码
 */
class PaymentResultHandler extends Handler {

    final PaymentHelper helper;

    PaymentResultHandler(PaymentHelper helper) {
        super(Looper.getMainLooper());
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages other than what 100, and any that arrive while no listener is set, are dropped
        // without logging.
        if (msg.what != 100 || helper.mOnGetPaymentStatusListener == null) {
            return;
        }
        PaymentHelper.log.info("Payment result : " + msg.arg1);
        if (msg.arg1 == 1) {
            helper.mOnGetPaymentStatusListener.getPaymentStatus(12288, msg.obj);
        } else if (msg.arg1 == 3) {
            helper.mOnGetPaymentStatusListener.getPaymentStatus(8192, msg.obj);
        } else {
            // Every other arg1, such as AliPayment's -1, maps to failure 16384.
            helper.mOnGetPaymentStatusListener.getPaymentStatus(16384, msg.obj);
        }
    }
}

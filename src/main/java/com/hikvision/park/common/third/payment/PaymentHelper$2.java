package com.hikvision.park.common.third.payment;

import com.hikvision.park.beilun.R;

/**
 * Checks whether payment is possible, then pays with the captured order string.
 */
class PaymentHelper$2 implements Runnable {
    final PaymentHelper this$0;
    final String val$orderStr;
    final int val$paymentType;

    PaymentHelper$2(PaymentHelper this$0, String str, int i) {
        this.this$0 = this$0;
        this.val$orderStr = str;
        this.val$paymentType = i;
    }

    @Override
    public void run() {
        int paymentStatus = this.this$0.mPayment.isPaymentValid();
        // Only 256 starts payment. 1024 and 768 are logged and reported on the UI thread; any
        // other status gets no callback at all.
        if (256 == paymentStatus) {
            this.this$0.mPayment.pay(this.val$orderStr);
        } else if (1024 == paymentStatus) {
            PaymentHelper.log.warn(this.this$0.mActivity.getString(R.string.wx_not_support));
            this.this$0.mActivity.runOnUiThread(new PaymentHelper$2$1(this));
        } else if (768 == paymentStatus) {
            PaymentHelper.log.warn("Payment app is not installed");
            this.this$0.mActivity.runOnUiThread(new PaymentHelper$2$2(this));
        }
    }
}

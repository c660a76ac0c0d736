package com.hikvision.park.common.third.payment;

import com.hikvision.park.beilun.R;

class PaymentHelper$2$1 implements Runnable {
    final PaymentHelper$2 this$1;

    PaymentHelper$2$1(PaymentHelper$2 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Runs on the UI thread. The listener gets status 16384 with the wx_not_support text as
        // its data.
        this.this$1.this$0.mOnGetPaymentStatusListener.getPaymentStatus(16384, this.this$1.this$0.mActivity.getString(R.string.wx_not_support));
    }
}

package com.hikvision.park.common.third.payment;

class PaymentHelper$2$2 implements Runnable {
    final PaymentHelper$2 this$1;

    PaymentHelper$2$2(PaymentHelper$2 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Runs on the UI thread. The payment app is not installed: status 4096 with the payment
        // type as its data.
        this.this$1.this$0.mOnGetPaymentStatusListener.getPaymentStatus(4096, this.this$1.val$paymentType);
    }
}

package com.hikvision.park.common.third.payment;

class AppNotInstalledReport implements Runnable {
    final PayTask task;

    AppNotInstalledReport(PayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the UI thread. The payment app is not installed: status 4096 with the payment
        // type as its data.
        task.helper.mOnGetPaymentStatusListener.getPaymentStatus(4096, task.paymentType);
    }
}

/*
 * Checks whether the payment can be made, then either pays with the order string or posts a report
 * to the UI thread, where the status listener is told why it cannot.
 */
package com.hikvision.park.common.third.payment;

import com.hikvision.park.beilun.R;

class PayTask implements Runnable {
    final PaymentHelper helper;
    final String orderStr;
    final int paymentType;

    PayTask(PaymentHelper helper, String orderStr, int paymentType) {
        this.helper = helper;
        this.orderStr = orderStr;
        this.paymentType = paymentType;
    }

    @Override
    public void run() {
        // A status other than 256, 768 or 1024 does nothing; pay's own result comes back through
        // the payment's Handler.
        int paymentStatus = helper.mPayment.isPaymentValid();
        if (256 == paymentStatus) {
            helper.mPayment.pay(orderStr);
        } else if (1024 == paymentStatus) {
            PaymentHelper.log.warn(helper.mActivity.getString(R.string.wx_not_support));
            helper.mActivity.runOnUiThread(new WxNotSupportedReport(this));
        } else if (768 == paymentStatus) {
            PaymentHelper.log.warn("Payment app is not installed");
            helper.mActivity.runOnUiThread(new AppNotInstalledReport(this));
        }
    }
}

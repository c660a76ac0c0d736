/*
 * Posted to the UI thread when the payment app lacks the interface (status 1024): reports 16384
 * with the wx_not_support text.
 */
package com.hikvision.park.common.third.payment;

import com.hikvision.park.beilun.R;

class WxNotSupportedReport implements Runnable {
    final PayTask task;

    WxNotSupportedReport(PayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.helper.mOnGetPaymentStatusListener.getPaymentStatus(16384, task.helper.mActivity.getString(R.string.wx_not_support));
    }
}

/*
 * Reports Alipay as usable when its app is installed, then runs the SDK's payV2. It turns the
 * returned map into a what-100 Message for the given handler. On success the Message carries the
 * result string, otherwise the memo.
 */
package com.hikvision.park.common.third.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.hikvision.common.util.AppUtils;
import com.hikvision.park.common.third.payment.Payment;

import org.apache.log4j.Logger;

import java.util.Map;

/**
 * 支付宝支付。pay 会阻塞到支付结束，须在工作线程调用。
 */
public class AliPayment implements Payment {
    private static final Logger log = Logger.getLogger(AliPayment.class);

    /**
     * Package name checked by isPaymentValid.
     */
    private static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";

    private final Activity mActivity;
    private final Handler mPayHandler;

    public AliPayment(Activity activity, Handler payHandler) {
        mActivity = activity;
        mPayHandler = payHandler;
    }

    @Override
    public int isPaymentValid() {
        // Never returns 1024; only installed (256) or not (768).
        return AppUtils.isAppInstalled(mActivity, ALIPAY_PACKAGE_NAME) ? 256 : 768;
    }

    @Override
    public void pay(String orderInfo) {
        Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
        // A missing resultStatus key gives null, which matches neither code and is sent as a
        // failure.
        String resultStatus = result.get("resultStatus");
        log.info("alipay result status : " + resultStatus + ", memo : " + result.get("memo"));

        // obtain reuses a pooled Message; sendMessage queues it on the handler's main looper.
        Message msg = Message.obtain();
        msg.what = 100;
        // 9000 支付成功，6001 用户取消，其余按失败处理
        if ("9000".equals(resultStatus)) {
            msg.arg1 = 1;
            msg.obj = result.get("result");
        } else if ("6001".equals(resultStatus)) {
            msg.arg1 = 3;
            msg.obj = result.get("memo");
        } else {
            msg.arg1 = -1;
            msg.obj = result.get("memo");
        }
        mPayHandler.sendMessage(msg);
    }
}

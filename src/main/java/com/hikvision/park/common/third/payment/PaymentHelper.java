/*
 * Picks a Payment for the requested type and runs its validity check and pay call on a new thread
 * through PayTask. Outcomes return to the listener on the main thread, through
 * PaymentResultHandler or through the report runnables that PayTask posts.
 */
package com.hikvision.park.common.third.payment;

import android.app.Activity;
import android.os.Handler;

import com.hikvision.park.common.third.payment.alipay.AliPayment;
import com.hikvision.park.common.third.payment.wxpay.WxPayment;

import org.apache.log4j.Logger;

/**
 * 调起第三方支付，结果以状态码回调：4096 支付 App 未安装（data 为支付类型），8192 取消，
 * 12288 成功，16384 失败（data 为说明）。
 */
public class PaymentHelper {
    /**
     * Package-visible so PayTask and PaymentResultHandler log under this class.
     */
    static final Logger log = Logger.getLogger(PaymentHelper.class);

    /**
     * 支付类型，创建订单时传给服务器
     */
    public static final class PaymentType {
        public static final int BALANCE = 1;
        public static final int ALIPAY = 2;
        public static final int WXPAY = 3;
    }

    public interface OnGetPaymentStatusListener {
        void getPaymentStatus(int paymentStatus, Object data);
    }

    final Activity mActivity;
    /**
     * Replaced on every supported pay call; PayTask reads it when its thread runs.
     */
    Payment mPayment;
    /**
     * May stay null; PaymentResultHandler then drops results, so set it before paying.
     */
    OnGetPaymentStatusListener mOnGetPaymentStatusListener;
    private final Handler mPayHandler;

    public PaymentHelper(Activity activity) {
        mActivity = activity;
        // One main-looper handler per helper, handed to each Payment this helper creates.
        mPayHandler = new PaymentResultHandler(this);
    }

    public void setOnGetPaymentStatusListener(OnGetPaymentStatusListener listener) {
        mOnGetPaymentStatusListener = listener;
    }

    /**
     * 检查和支付在工作线程中进行（支付宝的支付调用会阻塞）
     */
    public void pay(int paymentType, String orderStr) {
        if (paymentType == PaymentType.ALIPAY) {
            mPayment = new AliPayment(mActivity, mPayHandler);
        } else if (paymentType == PaymentType.WXPAY) {
            mPayment = new WxPayment(mActivity, mPayHandler);
        } else {
            // BALANCE and unknown types only log; the listener gets no status.
            log.warn("Unsupported payment type : " + paymentType);
            return;
        }
        new Thread(new PayTask(this, orderStr, paymentType)).start();
    }
}

/*
 * Carries out a WeChat payment and reports its outcome to a Handler. pay() parses the server's
 * JSON into an SDK PayReq and hands it to WeChat. WeChat's answer comes back later as a local
 * broadcast, which PaymentResultReceiver turns into a message. Every result, successful or failed,
 * arrives as a Message with what = 100, arg1 holding the outcome code and obj holding an error
 * string or null. The receiver is registered at the start of each pay() call and unregistered
 * after the first result or failure.
 */
package com.hikvision.park.common.third.payment.wxpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.cloud.api.bean.WxPayReq;
import com.google.gson.Gson;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.third.payment.Payment;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.log4j.Logger;

public class WxPayment implements Payment {
    private static final Logger log = Logger.getLogger(WxPayment.class);

    /**
     * Local broadcast action that PaymentResultReceiver listens for; the sender is expected to put
     * "err_code" and "err_str" extras on it.
     */
    public static final String ACTION_WX_PAYMENT_RESULT = "com.hik.park.wx.pay.result";

    /**
     * Codes read from the broadcast's "err_code" extra. Only ERR_OK and ERR_USER_CANCEL get their
     * own outcome; every other value, including unknown ones, is reported as -1.
     */
    public static final int ERR_OK = 0;
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;
    public static final int ERR_SENT_FAILED = -3;
    public static final int ERR_AUTH_DENIED = -4;
    public static final int ERR_UNSUPPORT = -5;

    /**
     * A single receiver instance is reused across pay() calls; it is registered and unregistered
     * once per payment.
     */
    private PaymentResultReceiver mPaymentResultReceiver;
    private final IWXAPI mWxApi;
    private final Activity mActivity;
    private Handler mPayHandler;

    public WxPayment(Activity activity, Handler payHandler) {
        mPayHandler = payHandler;
        mActivity = activity;
        mWxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");

        mPaymentResultReceiver = new PaymentResultReceiver();
    }

    @Override
    public int isPaymentValid() {
        // Returns 256 when both checks pass, 768 when WeChat is not installed, and 1024 when the
        // installed WeChat's supported API is below the payment minimum. The install check runs
        // first, so a missing app never reaches the version check.
        int result = 256;

        if (!mWxApi.isWXAppInstalled()) {
            result = 768;
        } else if (mWxApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            result = 1024;
        }

        return result;
    }

    @Override
    public void pay(String requestParam) {
        // 解析服务器返回过来的支付参数
        log.debug("get server pay params:" + requestParam);
        // The receiver is registered before parsing, so each failure path below has to unregister
        // it; reportFailure does that.
        IntentFilter registerAppFilter = new IntentFilter(ACTION_WX_PAYMENT_RESULT);
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mPaymentResultReceiver, registerAppFilter);
        // Gson returns null for null input, which takes the else branch; malformed JSON throws
        // instead and leaves the receiver registered.
        WxPayReq wxPayReq = new Gson().fromJson(requestParam, WxPayReq.class);

        if (wxPayReq != null) {
            PayReq payReq = new PayReq();
            payReq.appId = wxPayReq.getAppid();
            payReq.partnerId = wxPayReq.getPartnerid();
            payReq.prepayId = wxPayReq.getPrepayid();
            payReq.nonceStr = wxPayReq.getNoncestr();
            payReq.timeStamp = wxPayReq.getTimestamp();
            payReq.packageValue = wxPayReq.getPackageStr();
            payReq.sign = wxPayReq.getSign();

            // sendReq returns false when the request could not be handed to WeChat. The failure is
            // then reported at once with a null reason, and no broadcast will follow.
            if (!mWxApi.sendReq(payReq)) {
                log.error("WxPay sendReq failed");
                reportFailure(null);
            }
        } else {
            log.error("WxPay Req is null");
            reportFailure(mActivity.getString(R.string.wxpay_req_param_exception));
        }
    }

    /**
     * Hands a failed payment to the handler and stops listening for WeChat's result.
     */
    private void reportFailure(String reason) {
        // The message uses the same what and arg1 values as the receiver's failure case, so the
        // handler treats an early failure and a WeChat-reported failure alike.
        Message msg = Message.obtain();
        msg.what = 100;
        msg.arg1 = -1;
        msg.obj = reason;
        mPayHandler.sendMessage(msg);

        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mPaymentResultReceiver);
    }

    /**
     * Inner class, so it can reach the outer handler and its own registered instance in order to
     * unregister itself.
     */
    public class PaymentResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to -1, which falls through to the failure result.
            int errCode = intent.getIntExtra("err_code", -1);
            String errStr = intent.getStringExtra("err_str");
            log.info("wx pay err code : " + errCode + ", err str : " + errStr);

            int result;
            // Maps WeChat codes to handler outcomes. For example, 0 gives 1, -2 gives 3, and -1,
            // -3, -4, -5 or any unlisted code gives -1.
            switch (errCode) {
                case ERR_OK:
                    result = 1;
                    break;
                case ERR_USER_CANCEL:
                    result = 3;
                    break;
                case ERR_SENT_FAILED:
                case ERR_AUTH_DENIED:
                case ERR_UNSUPPORT:
                case ERR_COMM:
                default:
                    result = -1;
                    break;
            }

            log.warn("WxPay receive result : " + result);
            Message msg = Message.obtain();
            msg.what = 100;
            msg.arg1 = result;
            msg.obj = errStr;
            mPayHandler.sendMessage(msg);

            // Unregistering after the first result means each pay() call delivers at most one
            // message; a later pay() registers the receiver again.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mPaymentResultReceiver);
        }
    }

}

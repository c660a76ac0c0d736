/*
 * Drives one payment from choosing a method to a confirmed order, for several kinds of
 * PaymentParams. showPaymentDialog optionally fetches the balance and opens PaymentDialog; the
 * choice returns through getPaymentChooseResult, which creates a server order, and
 * OrderCreateSubscriber hands that order to PaymentHelper or, for balance payments, ends at once.
 * PaymentHelper answers through getPaymentStatus; for bag, book and coupon params a successful
 * payment is then sent, signed, to the server by takeOrderEffect, which logs in again and retries
 * when the token is rejected. All requests share mSubscriptions, which is cleared whenever the
 * loading dialog is dismissed, so each new stage first creates a fresh set. Results reach the
 * caller only through OnGetPaymentResultListener, and every call to it is guarded against a null
 * listener.
 */
package com.hikvision.park.common.third.payment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.baidu.mapapi.BMapManager;
import com.cloud.api.ApiWrapper;
import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.OrderBean;
import com.cloud.api.bean.UserAmountInfo;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.UserInfo;
import com.cloud.api.exception.ApiException;
import com.cloud.api.exception.NetworkNotConnectedException;
import com.cloud.api.exception.TokenInvalidException;
import com.cloud.api.sign.SignTool;
import com.google.gson.Gson;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.DeviceUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.LoadingAnimDialog;
import com.hikvision.park.common.dialog.PaymentDialog;

import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.log4j.Logger;

/**
 * <p>
 * 支付相关操作总入口
 * <p>
 * 包含了 创建订单-支付-让订单生效 整个流程的控制
 */

public class PaymentSession implements PaymentDialog.OnGetPaymentChooseResultListener,
        PaymentHelper.OnGetPaymentStatusListener {

    static final Logger log = Logger.getLogger(PaymentSession.class);

    /**
     * Used for string resources, GlobalVariables and the loading dialog, and held for the
     * session's whole lifetime.
     */
    private Activity mActivity;
    private final ApiWrapper mApi;
    /**
     * Replaced, never reused, by createCompositeSubscription. Dismissing the loading dialog also
     * unsubscribes it, see LoadingDismissListener.
     */
    CompositeSubscription mSubscriptions;
    /**
     * Launches the third-party payment; because the constructor registers this session as its
     * listener, results come back through getPaymentStatus.
     */
    private PaymentHelper mPaymentHelper;
    /**
     * A single dialog instance for the whole session; its arguments are replaced each time it is
     * shown.
     */
    private PaymentDialog mPaymentDialog;
    private OnGetPaymentResultListener mOnGetPaymentResultListener;

    /**
     * The concrete subclass decides which order is created and whether takeOrderEffect runs after
     * payment. Only Builder.create sets it.
     */
    private PaymentParams mPaymentParams;

    /**
     * Filled in by OrderCreateSubscriber.onNext and read by takeOrderEffect, so an order must
     * exist before a successful payment is confirmed.
     */
    private String mOrderNo;
    /**
     * 支付类型
     * @see PaymentHelper.PaymentType
     */
    private int mPaymentType;
    /**
     * Raw payment result that takeOrderEffect sends as the JSON part. It is set only on the
     * success path for bag, book and coupon params, and a retry after a token refresh reuses it.
     */
    private String mPayResult;

    /**
     * At most one loading dialog is kept; showLoadingDialog dismisses the old one before replacing
     * it.
     */
    private LoadingAnimDialog mLoadingDialog = null;

    /**
     * 支付成功和失败的时候的回调监听器
     */
    public interface OnGetPaymentResultListener {
        /**
         * Called directly for balance payments and for status 12288 with recharge or bill params,
         * but for bag, book and coupon params only after takeOrderEffect succeeds.
         */
        void onPaymentSuccess();

        /**
         * paymentStatus is the code received by getPaymentStatus, or 16384 when the amount was
         * invalid or order creation failed.
         */
        void onPaymentFail(int paymentStatus, String msg);

        /**
         * Also used when the balance lookup fails because of an invalid token or no network.
         */
        void onOrderTakeEffectFail();

        void onPaymentCancel();
    }

    /**
     * Private so that sessions come only from Builder. The subscription set is created before
     * anything can issue a request, and the session registers itself as the listener of both the
     * helper and the dialog.
     */
    private PaymentSession(Activity activity) {
        mActivity = activity;
        mApi = ApiWrapper.getInstance(activity);
        createCompositeSubscription();
        mPaymentHelper = new PaymentHelper(activity);
        mPaymentHelper.setOnGetPaymentStatusListener(this);
        mPaymentDialog = new PaymentDialog();
        mPaymentDialog.setOnGetPaymentChooseResultListener(this);
    }

    /**
     * Logs in again with the stored phone, password and city, and on success calls
     * takeOrderEffect. ApiException and network errors report onOrderTakeEffectFail. Any other
     * error is printed and also reports onOrderTakeEffectFail.
     */
    private void refreshToken() {
        UserInfo userInfo = GlobalVariables.getInstance(mActivity).getUserInfo();
        String phone = userInfo.getPhone();
        String pwd = userInfo.getPassword();
        String locateCity = GlobalVariables.getInstance(mActivity).getLocateCity();
        // A missing city is sent to login as an empty string rather than null.
        if (locateCity == null) {
            locateCity = "";
        }
        mSubscriptions.add(mApi.login(phone, pwd, locateCity, 1, 2,
                DeviceUtils.getDeviceId(BMapManager.getContext()),
                DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel()).subscribe(new rx.Subscriber<LoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // ApiException and network errors are expected here and are not printed; any other
                // error also gets a stack trace.
                if (!(e instanceof ApiException || e instanceof NetworkNotConnectedException)) {
                    e.printStackTrace();
                }
                if (mOnGetPaymentResultListener != null) {
                    mOnGetPaymentResultListener.onOrderTakeEffectFail();
                }
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                // The new token is stored first because takeOrderEffect reads the token from
                // GlobalVariables, not from this login result.
                GlobalVariables.getInstance(mActivity).setToken(loginInfo.getToken());
                takeOrderEffect();
            }
        }));
    }

    public void showPaymentDialog(FragmentManager fm, String tag) {
        // Recharge skips the balance lookup and opens the dialog with no balance and recharge mode
        // 1; all other params fetch the balance first and then use mode 0.
        if (mPaymentParams instanceof RechargeRequestParams) {
            showPaymentDialog(fm, tag, null, 1);
        } else {
            // The loading dialog is cancelable; if the user cancels it, LoadingDismissListener
            // unsubscribes the balance request.
            showLoadingDialog("", true);
            mSubscriptions.add(mApi.getUserAmountInfo().subscribe(new Subscriber<UserAmountInfo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    hideLoadingDialog();
                    log.error("获取用户余额异常: error=" + Log4J.getErrorInfoFromException(e));
                    // A token or network failure ends the flow with onOrderTakeEffectFail. Any
                    // other failure still opens the dialog, without a balance and in mode 1.
                    if (e instanceof TokenInvalidException || e instanceof NetworkNotConnectedException) {
                        // token 过期 或 网络未连接
                        if (mOnGetPaymentResultListener != null) {
                            mOnGetPaymentResultListener.onOrderTakeEffectFail();
                        }
                    } else {
                        // 其他异常情况,
                        // 未能获得用户余额,
                        // 让用户跳过余额支付,做直接支付
                        showPaymentDialog(fm, tag, null, 1);
                    }
                }

                @Override
                public void onNext(UserAmountInfo ai) {
                    // Dismissing the dialog here also unsubscribes the current set;
                    // getPaymentChooseResult creates a new set before the next request.
                    mLoadingDialog.dismiss();
                    showPaymentDialog(fm, tag, ai.getBalancePayableAmount(), 0);
                }
            }));
        }
    }

    final void showPaymentDialog(FragmentManager fm, String tag, Integer balance, int rechargeMode) {
        // A price of zero or less reports status 16384 with payment_amount_error and shows
        // nothing. For example, price 500 with balance 300 gives the arguments cost=500,
        // balance=300 and recharge_mode=0.
        if (mPaymentParams.price <= 0) {
            if (mOnGetPaymentResultListener != null) {
                mOnGetPaymentResultListener.onPaymentFail(16384, mActivity.getString(R.string.payment_amount_error));
            }
        } else {
            Bundle args = new Bundle();
            args.putInt("cost", mPaymentParams.price);
            // When no balance is known the key is left out entirely, not set to 0.
            if (balance != null) {
                args.putInt("balance", balance);
            }
            args.putInt("recharge_mode", rechargeMode);
            mPaymentDialog.setArguments(args);
            mPaymentDialog.show(fm, tag);
        }
    }

    public void setOnGetPaymentResultListener(OnGetPaymentResultListener onGetPaymentResultListener) {
        mOnGetPaymentResultListener = onGetPaymentResultListener;
    }

    @Override
    public void getPaymentStatus(int paymentStatus, Object data) {
        // Hiding the loading dialog also unsubscribes the current set, so nothing started before
        // payment can still deliver a result.
        hideLoadingDialog();
        switch (paymentStatus) {
            case 12288:
                // Only these three params types need the server to confirm the payment; recharge
                // and bill pay end with onPaymentSuccess here.
                if (mPaymentParams instanceof BagRequestParams || mPaymentParams instanceof BookRequestParams
                        || mPaymentParams instanceof CouponRequestParams) {
                    // A String result is kept unchanged. Any other object is serialized by Gson,
                    // so an object whose status field holds "ok" becomes {"status":"ok"}.
                    mPayResult = data instanceof String ? (String) data : new Gson().toJson(data);
                    // The set was unsubscribed when the loading dialog was hidden above.
                    createCompositeSubscription();
                    takeOrderEffect();
                } else if (mOnGetPaymentResultListener != null) {
                    mOnGetPaymentResultListener.onPaymentSuccess();
                }
                break;
            case 16384:
                if (mOnGetPaymentResultListener != null) {
                    mOnGetPaymentResultListener.onPaymentFail(paymentStatus, mActivity.getString(R.string.payment_fail));
                }
                break;
            case 8192:
                if (mOnGetPaymentResultListener != null) {
                    mOnGetPaymentResultListener.onPaymentFail(paymentStatus, mActivity.getString(R.string.payment_cancel));
                }
                break;
            case 4096:
                // The data must be an Integer payment type here, because unboxing throws for any
                // other object.
                int paymentType = (int) data;
                if (mOnGetPaymentResultListener != null) {
                    // For a type other than Alipay or WeChat the app name stays empty, and the
                    // message is formatted with "".
                    String payAppName = "";
                    if (paymentType == PaymentHelper.PaymentType.ALIPAY) {
                        payAppName = mActivity.getString(R.string.alipay);
                    } else if (paymentType == PaymentHelper.PaymentType.WXPAY) {
                        payAppName = mActivity.getString(R.string.wxchat);
                    }
                    mOnGetPaymentResultListener.onPaymentFail(paymentStatus,
                            String.format(mActivity.getString(R.string.app_not_installed_format), payAppName));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 让订单生效
     */
    final void takeOrderEffect() {
        // The token is read at call time, so a retry picks up the token that refreshToken stored.
        String accessToken = GlobalVariables.getInstance(BMapManager.getContext()).getToken();
        // With no token, or with no signature further down, the method only logs and returns; no
        // listener callback follows, and the loading dialog is already hidden.
        if (TextUtils.isEmpty(accessToken)) {
            log.warn("token is empty");
            return;
        }

        String sign = null;
        // The five values sr, ts, token, orderNo and payType are signed together, and the same sr
        // and ts strings are reused for the request parts below instead of being generated again.
        Map<String, String> signMap = new HashMap<>();
        String sr = String.valueOf(SignTool.getSecurityRandom());
        // The timestamp is in milliseconds since the epoch.
        String ts = String.valueOf(System.currentTimeMillis());
        signMap.put("sr", sr);
        signMap.put("ts", ts);
        signMap.put("token", accessToken);
        signMap.put("orderNo", mOrderNo);
        signMap.put("payType", String.valueOf(mPaymentType));
        try {
            // On failure sign stays null, and the isEmpty check below catches it.
            sign = SignTool.createSign(signMap);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            log.fatal(Log4J.getErrorInfoFromException(e));
        }

        if (TextUtils.isEmpty(sign)) {
            log.warn("sign failed");
            return;
        }
        //token
        RequestBody accessTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        //时间戳
        RequestBody timestampBody = RequestBody.create(MediaType.parse("multipart/form-data"), ts);
        //随机数
        RequestBody securityRandomBody = RequestBody.create(MediaType.parse("multipart/form-data"), sr);
        //认证
        RequestBody signBody = RequestBody.create(MediaType.parse("multipart/form-data"), sign);

        RequestBody orderNoBody = RequestBody.create(MediaType.parse("multipart/form-data"), mOrderNo);

        RequestBody payTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mPaymentType));

        RequestBody payResultBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mPayResult);

        // A params type that is none of these three sends no request.
        if (mPaymentParams instanceof BagRequestParams) {
            takeBagOrderEffect(accessTokenBody, orderNoBody, payTypeBody, payResultBody, timestampBody, securityRandomBody, signBody);
        } else if (mPaymentParams instanceof BookRequestParams) {
            takeBookOrderEffect(accessTokenBody, orderNoBody, payTypeBody, payResultBody, timestampBody, securityRandomBody, signBody);
        } else if (mPaymentParams instanceof CouponRequestParams) {
            takeCouponOrderEffect(accessTokenBody, orderNoBody, payTypeBody, payResultBody, timestampBody, securityRandomBody, signBody);
        }
    }

    /**
     * mApi takes its arguments as token, orderNo, payType, timestamp, random, sign and pay result
     * last, which differs from this method's parameter order; the coupon and bag variants map them
     * the same way.
     */
    private void takeBookOrderEffect(RequestBody accessTokenBody,
                                     RequestBody orderNoBody, RequestBody payTypeBody,
                                     RequestBody payResultBody, RequestBody timestampBody,
                                     RequestBody securityRandomBody, RequestBody signBody) {
        mSubscriptions.add(mApi.takeBookOrderEffect(accessTokenBody, orderNoBody, payTypeBody, timestampBody,
                securityRandomBody, signBody, payResultBody).subscribe(new OrderTakeEffectSubscriber()));
    }

    /**
     * Uses the same argument order and the same OrderTakeEffectSubscriber handling as the book
     * variant.
     */
    private void takeCouponOrderEffect(RequestBody accessTokenBody,
                                       RequestBody orderNoBody, RequestBody payTypeBody,
                                       RequestBody payResultBody, RequestBody timestampBody,
                                       RequestBody securityRandomBody, RequestBody signBody) {
        mSubscriptions.add(mApi.takeCouponOrderEffect(accessTokenBody, orderNoBody, payTypeBody, timestampBody,
                securityRandomBody, signBody, payResultBody).subscribe(new OrderTakeEffectSubscriber()));

    }

    /**
     * Any TokenInvalidException from this request leads back through refreshToken into
     * takeOrderEffect.
     */
    private void takeBagOrderEffect(RequestBody accessTokenBody,
                                    RequestBody orderNoBody, RequestBody payTypeBody,
                                    RequestBody payResultBody, RequestBody timestampBody,
                                    RequestBody securityRandomBody, RequestBody signBody) {
        mSubscriptions.add(mApi.takeBagOrderEffect(accessTokenBody, orderNoBody, payTypeBody, timestampBody,
                securityRandomBody, signBody, payResultBody).subscribe(new OrderTakeEffectSubscriber()));
    }

    @Override
    public void getPaymentChooseResult(int paymentType) {
        // The loading dialog is shown before createCompositeSubscription because dismissing any
        // earlier dialog unsubscribes the current set; the set created afterwards is not affected.
        showLoadingDialog("", true);
        /**
         * 支付类型
         * @see PaymentHelper.PaymentType
         */
        mPaymentType = paymentType;
        createCompositeSubscription();
        // For an unmatched params type no order is requested, and the loading dialog stays open.
        if (mPaymentParams instanceof BagRequestParams) {
            BagRequestParams brps = (BagRequestParams) mPaymentParams;
            createBagOrder(brps);
        } else if (mPaymentParams instanceof BookRequestParams) {
            BookRequestParams brps = (BookRequestParams) mPaymentParams;
            createBookOrder(brps);
        } else if (mPaymentParams instanceof CouponRequestParams) {
            CouponRequestParams crps = (CouponRequestParams) mPaymentParams;
            createCouponOrder(crps);

        } else if (mPaymentParams instanceof RechargeRequestParams) {
            RechargeRequestParams rrps = (RechargeRequestParams) mPaymentParams;
            createRechargeOrder(rrps);
        } else if (mPaymentParams instanceof BillPayParams) {
            BillPayParams bps = (BillPayParams) mPaymentParams;
            createBillPayOrder(bps);
        }
    }

    /**
     * Dismissing the previous dialog runs its LoadingDismissListener, which unsubscribes the
     * current set.
     */
    protected void showLoadingDialog(String msg, boolean cancelable) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = LoadingAnimDialog.show(mActivity, msg, cancelable, 12);
        // Every new dialog gets its own listener, so any way it closes cancels the requests
        // pending at that moment.
        mLoadingDialog.setOnDismissListener(new LoadingDismissListener(this));
    }

    /**
     * The reference is kept after dismiss; the next showLoadingDialog replaces it.
     */
    protected void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Unsubscribing the old set first cancels requests from an earlier stage, so they cannot
     * deliver late into the new one.
     */
    private void createCompositeSubscription() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Each create method passes the stored mPaymentType, and OrderCreateSubscriber handles every
     * order type the same way.
     */
    private void createCouponOrder(CouponRequestParams crps) {
        mSubscriptions.add(mApi.createCouponOrder(crps.couponId, mPaymentType)
                .subscribe(new OrderCreateSubscriber()));
    }

    private void createBookOrder(BookRequestParams brps) {
        mSubscriptions.add(mApi.createBookOrder(brps.parkId, brps.plateNo,
                brps.plateColor, brps.duration, mPaymentType)
                .subscribe(new OrderCreateSubscriber()));
    }

    private void createBagOrder(BagRequestParams brps) {
        mSubscriptions.add(mApi.createBagOrder(brps.parkId, brps.plateNo,
                brps.plateColor, brps.duration, mPaymentType)
                .subscribe(new OrderCreateSubscriber()));
    }

    private void createRechargeOrder(RechargeRequestParams rrps) {
        // A recharge order is built only from the price and the payment type.
        mSubscriptions.add(mApi.createRechargeOrder(rrps.price, mPaymentType)
                .subscribe(new OrderCreateSubscriber()));
    }

    private void createBillPayOrder(BillPayParams bills) {
        // A bill order is identified by uniqueId, parkId and busiType rather than by plate and
        // duration.
        mSubscriptions.add(mApi.createBillPayOrder(bills.uniqueId, bills.parkId,
                mPaymentType, bills.busiType)
                .subscribe(new OrderCreateSubscriber()));
    }

    /**
     * Picks the message shown to the user: the ApiException's own message, network_not_connected,
     * or server_or_network_error for anything else. Every error is logged, and the listener
     * receives status 16384.
     */
    private void handleOrderCreateException(Throwable e) {
        String errorMsg;
        if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            errorMsg = ae.getApiExceptionMessage();
        } else if (e instanceof NetworkNotConnectedException) {
            errorMsg = mActivity.getString(R.string.network_not_connected);
        } else {
            errorMsg = mActivity.getString(R.string.server_or_network_error);
        }
        log.fatal(Log4J.getErrorInfoFromException(e));
        if (mOnGetPaymentResultListener != null) {
            mOnGetPaymentResultListener.onPaymentFail(16384, errorMsg);
        }
    }

    /**
     * Logs the error and reports onOrderTakeEffectFail, which carries no status or message.
     */
    private void handleOrderTakeEffectException(Throwable e) {
        String errorMsg;
        if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            errorMsg = ae.getApiExceptionMessage();
        } else if (e instanceof NetworkNotConnectedException) {
            errorMsg = mActivity.getString(R.string.network_not_connected);
        } else {
            errorMsg = mActivity.getString(R.string.server_or_network_error);
        }
        log.fatal(Log4J.getErrorInfoFromException(e));
        if (mOnGetPaymentResultListener != null) {
            mOnGetPaymentResultListener.onOrderTakeEffectFail();
        }
    }

    @Override
    public void onPaymentCancel() {
        if (mOnGetPaymentResultListener != null) {
            mOnGetPaymentResultListener.onPaymentCancel();
        }
    }

    /**
     * Called only from Builder.create.
     */
    private void setPaymentParams(PaymentParams paymentParams) {
        mPaymentParams = paymentParams;
    }

    /**
     * 创建订单监听器
     */
    public class OrderCreateSubscriber extends rx.Subscriber<OrderBean> {

        /**
         * Runs after onNext has started the payment, so both dialogs close once the payment app
         * has been launched. Hiding the loading dialog also unsubscribes the set.
         */
        @Override
        public void onCompleted() {
            mPaymentDialog.dismiss();
            hideLoadingDialog();
        }

        @Override
        public void onError(Throwable e) {
            // The listener is told first and the loading dialog is hidden afterwards;
            // PaymentDialog stays open on error.
            handleOrderCreateException(e);
            hideLoadingDialog();
        }

        @Override
        public void onNext(OrderBean orderBean) {
            // The order number is kept for takeOrderEffect.
            mOrderNo = orderBean.getOrderNo();
            if (mPaymentType == PaymentHelper.PaymentType.ALIPAY) {
                // Alipay receives the order string from the server, while WeChat receives the
                // WxPayReq object serialized to JSON.
                mPaymentHelper.pay(mPaymentType, orderBean.getAlipayOrderStr());
            } else if (mPaymentType == PaymentHelper.PaymentType.WXPAY) {
                Gson gson = new Gson();
                mPaymentHelper.pay(mPaymentType, gson.toJson(orderBean.getWxPayReq()));
            } else if (mPaymentType == PaymentHelper.PaymentType.BALANCE) {
                if (mOnGetPaymentResultListener != null) {
                    mOnGetPaymentResultListener.onPaymentSuccess();
                }
            }
        }
    }

    /**
     * 让订单生效监听器
     */
    public class OrderTakeEffectSubscriber extends rx.Subscriber<Void> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Only an invalid token triggers a new login and another takeOrderEffect; any other
            // error ends with onOrderTakeEffectFail.
            if (e instanceof TokenInvalidException) {
                refreshToken();
            } else {
                handleOrderTakeEffectException(e);
            }
        }

        @Override
        public void onNext(Void aVoid) {
            if (mOnGetPaymentResultListener != null) {
                mOnGetPaymentResultListener.onPaymentSuccess();
            }
        }

    }

    /**
     * Both setters are optional in the code, but showPaymentDialog reads mPaymentParams.price, so
     * params must be set before the dialog is shown.
     */
    public static class Builder {
        private Activity mActivity;
        private PaymentParams mPaymentParams;
        private OnGetPaymentResultListener mGetPaymentResultListener;

        public Builder(Activity context) {
            mActivity = context;
        }

        public Builder setPaymentParams(PaymentParams paymentParams) {
            mPaymentParams = paymentParams;
            return this;
        }

        public Builder setOnGetPaymentResultListener(OnGetPaymentResultListener listener) {
            mGetPaymentResultListener = listener;
            return this;
        }

        /**
         * Each call builds a new session with its own helper, dialog and subscription set.
         */
        public PaymentSession create() {
            PaymentSession paymentSession = new PaymentSession(mActivity);
            paymentSession.setPaymentParams(mPaymentParams);
            paymentSession.setOnGetPaymentResultListener(mGetPaymentResultListener);
            return paymentSession;
        }
    }

}

// Stand-in for the app's backend (msp), which can't be had: the payable balance and the paying of created orders.
package standin.msp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

class PayArea implements Area {
    static final int BALANCE = 1;
    static final int ALIPAY = 2;
    static final int WXPAY = 3;

    private static final AtomicLong orderSeq = new AtomicLong();

    @Override
    public String[] methods() {
        return new String[]{"getUserAmountInfo"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        // getUserAmountInfo: the user with the balance that may pay orders
        Store.User user = call.user();
        Map<String, Object> info = call.store.userInfo(user, call);
        info.put("balancePayableAmount", user.balance);
        return info;
    }

    /**
     * Creates an order of price fen for what the purchase does. From the balance it is paid at once
     * (or refused when the balance is short); Alipay and WeChat orders wait unpaid with what those
     * apps need to pay them.
     */
    static Map<String, Object> order(Call call, Store.User user, int price, Runnable purchase) throws MspError {
        int payType = call.integer("payType", 0);
        String orderNo = String.format("%d%06d", System.currentTimeMillis(), orderSeq.incrementAndGet() % 1000000);
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put("orderNo", orderNo);
        if (payType == BALANCE) {
            synchronized (call.store) {
                if (user.balance < price) {
                    throw new MspError(MspError.BAD_REQUEST, "余额不足");
                }
                user.balance -= price;
                purchase.run();
            }
        } else if (payType == ALIPAY || payType == WXPAY) {
            call.store.unpaidOrders.put(orderNo, purchase);
            if (payType == ALIPAY) {
                order.put("alipayOrderStr", "out_trade_no=" + orderNo + "&total_amount=" + price / 100.0);
            } else {
                Map<String, Object> req = new LinkedHashMap<String, Object>();
                req.put("prepayid", orderNo);
                req.put("noncestr", Long.toHexString(orderNo.hashCode()));
                req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                req.put("package", "Sign=WXPay");
                order.put("wxPayReq", req);
            }
        } else {
            throw new MspError(MspError.BAD_REQUEST, "支付方式错误");
        }
        return order;
    }
}

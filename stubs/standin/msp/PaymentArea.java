// Stand-in for the app's backend (msp), which can't be had: the balance a user can pay with and the payment orders every paid job creates.
package standin.msp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class PaymentArea implements Area {
    static final int BALANCE = 1;
    static final int ALIPAY = 2;
    static final int WXPAY = 3;

    private static int sequence;

    @Override
    public String[] methods() {
        return new String[]{"getUserAmountInfo", "takeCouponOrderEffect", "takeBookOrderEffect", "takeBagOrderEffect"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store.User user = call.user();
        if (method.startsWith("take")) {
            // take<Type>OrderEffect: the app asks after paying with Alipay or WeChat whether the
            // user's order of that type is paid; only the payment service's report makes it paid.
            String type = method.substring(4, method.indexOf("OrderEffect")).toLowerCase();
            String orderNo = call.required("orderNo");
            for (Store.Order order : call.store.orders) {
                if (order.userId == user.userId && order.type.equals(type) && order.orderNo.equals(orderNo)) {
                    if (order.state != 1) {
                        throw new MspError(MspError.BAD_REQUEST, "订单未支付");
                    }
                    return null;
                }
            }
            throw new MspError(MspError.BAD_REQUEST, "订单不存在");
        }
        // getUserAmountInfo: the user with the part of the balance that can pay an order
        Map<String, Object> info = call.store.userInfo(user, call);
        info.put("balancePayableAmount", user.balance);
        return info;
    }

    /**
     * Creates a payment order of the type for the amount and what the purchase does. Paid from the
     * balance, the balance is checked and moved, the order is paid and the purchase done at once;
     * Alipay and WeChat orders stay unpaid and keep the purchase until the payment app pays them.
     */
    static Map<String, Object> order(Call call, Store.User user, String type, int amount, Runnable purchase)
            throws MspError {
        int payType = call.integer("payType", 0);
        if (amount <= 0) {
            throw new MspError(MspError.BAD_REQUEST, "支付金额有误");
        }
        if (payType != BALANCE && payType != ALIPAY && payType != WXPAY) {
            throw new MspError(MspError.BAD_REQUEST, "不支持的支付方式");
        }
        Store.Order order = new Store.Order();
        synchronized (PaymentArea.class) {
            order.orderNo = String.format("%s%d%04d", type.toUpperCase(), System.currentTimeMillis(), ++sequence % 10000);
        }
        order.type = type;
        order.userId = user.userId;
        order.amount = amount;
        order.payType = payType;
        order.createdAt = System.currentTimeMillis();
        if (payType == BALANCE) {
            if (user.balance < amount) {
                throw new MspError(MspError.BALANCE_NOT_ENOUGH, "余额不足");
            }
            user.balance -= amount;
            order.state = 1;
        }
        call.store.orders.add(order);
        if (order.state == 1) {
            purchase.run();
        } else {
            call.store.unpaidOrders.put(order.orderNo, purchase);
        }
        return orderBean(order);
    }

    /**
     * The payment service reports an unpaid Alipay or WeChat order paid, as the server learns of
     * third-party payments on its own: the order becomes paid and its purchase is done, once.
     */
    static void paid(Store store, Store.Order order) {
        synchronized (store) {
            if (order.state == 0) {
                order.state = 1;
                Runnable purchase = store.unpaidOrders.remove(order.orderNo);
                if (purchase != null) {
                    purchase.run();
                }
            }
        }
    }

    /** The order as the app's OrderBean reads it: the number and what the payment app needs. */
    private static Map<String, Object> orderBean(Store.Order order) {
        Map<String, Object> bean = new LinkedHashMap<String, Object>();
        bean.put("orderNo", order.orderNo);
        String yuan = String.format("%d.%02d", order.amount / 100, order.amount % 100);
        if (order.payType == ALIPAY) {
            String content = "out_trade_no=" + order.orderNo + "&total_amount=" + yuan + "&subject=" + order.type;
            bean.put("alipayOrderStr", content + "&sign=" + MspServer.md5(content));
        } else if (order.payType == WXPAY) {
            Map<String, Object> req = new LinkedHashMap<String, Object>();
            req.put("appid", "standin");
            req.put("partnerid", "standin");
            req.put("prepayid", order.orderNo);
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timestamp", String.valueOf(order.createdAt / 1000));
            req.put("package", "Sign=WXPay");
            req.put("sign", MspServer.md5(req.toString()));
            bean.put("wxPayReq", req);
        }
        return bean;
    }
}

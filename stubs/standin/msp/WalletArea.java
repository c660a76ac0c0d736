// Stand-in for the app's backend (msp), which can't be had: the wallet (balance, recharge orders, transactions, withdrawal).
package standin.msp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WalletArea implements Area {
    /** A recharge is at most 10000 yuan, a withdrawal at least 0.10 and at most 10000 yuan (fen). */
    static final int RECHARGE_LIMIT = 1000000;
    static final int WITHDRAWAL_MIN = 10;
    static final int WITHDRAWAL_MAX = 1000000;

    @Override
    public String[] methods() {
        return new String[]{"createRechargeOrder", "getUserBargainList", "requestWithdrawal"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        Store.User user = call.user();
        if ("createRechargeOrder".equals(method)) {
            // Only Alipay (2) and WeChat (3) can bring money into the balance; the order stays
            // unpaid until the payment service reports it paid (PaymentArea.paid).
            int price = call.integer("price", 0);
            int payType = call.integer("payType", 0);
            if (price <= 0 || price > RECHARGE_LIMIT) {
                throw new MspError(MspError.BAD_REQUEST, "充值金额超出范围");
            }
            if (payType != PaymentArea.ALIPAY && payType != PaymentArea.WXPAY) {
                throw new MspError(MspError.BAD_REQUEST, "不支持的支付方式");
            }
            return PaymentArea.order(call, user, "recharge", price, new Recharge(store, user, price));
        } else if ("getUserBargainList".equals(method)) {
            // Newest first; lastId is the id of the last transaction the client holds (0 for the first page).
            int lastId = call.integer("lastId", 0);
            int pageSize = call.integer("pageSize", 20);
            int type = call.integer("type", 0);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = store.bargains.size() - 1; i >= 0; i--) {
                Store.Bargain bargain = store.bargains.get(i);
                if (bargain.userId != user.userId || (type != 0 && bargain.bargainType != type)
                        || (lastId != 0 && bargain.bargainId >= lastId)) {
                    continue;
                }
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("bargainId", bargain.bargainId);
                info.put("bargainName", bargain.bargainName);
                info.put("bargainType", bargain.bargainType);
                info.put("bargainAmount", bargain.bargainAmount);
                // "2018-01-10 09:24" is month "2018年01月" and day time "01-10 09:24"
                info.put("bargainMonth", bargain.time.substring(0, 4) + "年" + bargain.time.substring(5, 7) + "月");
                info.put("bargainDayTime", bargain.time.substring(5));
                list.add(info);
            }
            return Store.dataList(list, pageSize);
        } else {
            // requestWithdrawal: the login password (MD5) confirms it; the amount leaves the balance at once.
            int amount = call.integer("amount", 0);
            if (!user.password.equalsIgnoreCase(call.str("password"))) {
                throw new MspError(MspError.WRONG_ACCOUNT_OR_PASSWORD, "密码错误");
            }
            if (call.str("alipayAccount").isEmpty() || call.str("realName").isEmpty()) {
                throw new MspError(MspError.BAD_REQUEST, "请填写支付宝账号和真实姓名");
            }
            if (amount < WITHDRAWAL_MIN || amount > WITHDRAWAL_MAX || amount > user.balance) {
                throw new MspError(MspError.BAD_REQUEST, "提现金额超出范围");
            }
            user.balance -= amount;
            store.addBargain(user, "提现", 4, amount);
            return null;
        }
    }

    /** A paid recharge order: the balance grows by the amount, recorded as a transaction. */
    static class Recharge implements Runnable {
        final Store store;
        final Store.User user;
        final int amount;

        Recharge(Store store, Store.User user, int amount) {
            this.store = store;
            this.user = user;
            this.amount = amount;
        }

        @Override
        public void run() {
            user.balance += amount;
            store.addBargain(user, "余额充值", 1, amount);
        }
    }
}

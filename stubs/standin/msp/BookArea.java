// Stand-in for the app's backend (msp), which can't be had: booking orders and their cancellation.
package standin.msp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BookArea implements Area {
    @Override
    public String[] methods() {
        return new String[]{"createBookOrder", "getBookOrderList", "getBookOrderDetailInfo", "previewBookOrderCancelResult",
                "cancelBookOrder"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        long now = System.currentTimeMillis();
        finishEnded(store, now);
        if ("createBookOrder".equals(method)) {
            return createBookOrder(call);
        } else if ("getBookOrderList".equals(method)) {
            // Newest first; a page holds the orders after the cursor (the id of the last one held).
            Store.User user = call.user();
            int lastId = call.integer("lastId", 0);
            int pageSize = call.integer("pageSize", 20);
            int type = call.integer("type", 1);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = store.bookOrders.size() - 1; i >= 0; i--) {
                Store.BookOrder order = store.bookOrders.get(i);
                int kind = order.orderState <= 2 ? order.orderState : 3;
                if (order.userId == user.userId && kind == type && (lastId <= 0 || order.orderId < lastId)) {
                    list.add(orderInfo(store, order, now));
                }
            }
            return Store.dataList(list, pageSize);
        } else if ("getBookOrderDetailInfo".equals(method)) {
            return orderInfo(store, userOrder(call), now);
        } else if ("previewBookOrderCancelResult".equals(method)) {
            Store.BookOrder order = userOrder(call);
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("isCancelable", isCancelable(store, order, now) ? 1 : 0);
            info.put("cancelTime", String.valueOf(now));
            info.put("refundableDeposit", order.price - deduction(order, now));
            return info;
        } else {
            // cancelBookOrder: refunds what the preview at cancelTime showed, to the balance at once
            // when paid from it, else as a refund request to the payment app.
            Store.BookOrder order = userOrder(call);
            long cancelTime;
            try {
                cancelTime = Long.parseLong(call.required("cancelTime"));
            } catch (NumberFormatException e) {
                throw new MspError(MspError.BAD_REQUEST, "参数格式错误 cancelTime");
            }
            if (!isCancelable(store, order, now)) {
                throw new MspError(MspError.BAD_REQUEST, "该预约订单不可取消");
            }
            if (cancelTime < order.startTime || cancelTime > now || now - cancelTime > 60 * 1000L) {
                throw new MspError(MspError.BAD_REQUEST, "取消预览已过期, 请重新操作");
            }
            order.refundableDeposit = order.price - deduction(order, cancelTime);
            order.cancelTime = cancelTime;
            order.refundTime = now;
            if (order.payType == PaymentArea.BALANCE) {
                store.userById(order.userId).balance += order.refundableDeposit;
                order.orderState = 4;
            } else {
                order.orderState = 3;
            }
            store.lot(order.parkId).leftBookSpaceNum++;
            return null;
        }
    }

    private static Object createBookOrder(Call call) throws MspError {
        Store store = call.store;
        Store.User user = call.user();
        Store.Lot lot = store.lot(call.integer("parkId", 0));
        if (lot == null || lot.canBeBooked != 1 || lot.isOnline != 1 || lot.isOperating != 1) {
            throw new MspError(MspError.BAD_REQUEST, "该停车场暂不可预约");
        }
        if (lot.leftBookSpaceNum <= 0) {
            throw new MspError(MspError.BAD_REQUEST, "预约车位已满");
        }
        Store.Plate plate = store.plate(user, call.required("plateNo"), call.integer("plateColor", -1));
        if (plate == null) {
            throw new MspError(MspError.BAD_REQUEST, "请先绑定车牌");
        }
        int duration = call.integer("duration", 0);
        Store.BookPackage bookPackage = null;
        for (Store.BookPackage candidate : store.bookPackages) {
            if (candidate.parkId == lot.parkId && candidate.duration == duration) {
                bookPackage = candidate;
            }
        }
        if (bookPackage == null) {
            throw new MspError(MspError.BAD_REQUEST, "预约套餐不存在");
        }
        Store.BookOrder order = new Store.BookOrder();
        order.userId = user.userId;
        order.parkId = lot.parkId;
        order.plateNo = plate.plateNo;
        order.plateColor = plate.plateColor;
        order.price = bookPackage.price;
        order.payType = call.integer("payType", 0);
        Map<String, Object> payment = PaymentArea.order(call, user, "book", bookPackage.price,
                new BookPurchase(store, lot, order, duration));
        order.orderNo = (String) payment.get("orderNo");
        return payment;
    }

    /** A paid booking order: the space is booked from now for the package's minutes. */
    static class BookPurchase implements Runnable {
        final Store store;
        final Store.Lot lot;
        final Store.BookOrder order;
        final int duration;

        BookPurchase(Store store, Store.Lot lot, Store.BookOrder order, int duration) {
            this.store = store;
            this.lot = lot;
            this.order = order;
            this.duration = duration;
        }

        @Override
        public void run() {
            order.orderId = store.bookOrders.isEmpty() ? 1 : store.bookOrders.get(store.bookOrders.size() - 1).orderId + 1;
            order.startTime = System.currentTimeMillis();
            order.endTime = order.startTime + duration * 60 * 1000L;
            order.orderState = 1;
            store.bookOrders.add(order);
            lot.leftBookSpaceNum--;
        }
    }


    private static Store.BookOrder userOrder(Call call) throws MspError {
        Store.User user = call.user();
        String orderNo = call.required("orderNo");
        for (Store.BookOrder order : call.store.bookOrders) {
            if (order.userId == user.userId && order.orderNo.equals(orderNo)) {
                return order;
            }
        }
        throw new MspError(MspError.BAD_REQUEST, "订单不存在");
    }

    /** Active bookings whose time is up are finished and give their space back. */
    private static void finishEnded(Store store, long now) {
        for (Store.BookOrder order : store.bookOrders) {
            if (order.orderState == 1 && order.endTime <= now) {
                order.orderState = 2;
                Store.Lot lot = store.lot(order.parkId);
                if (lot != null) {
                    lot.leftBookSpaceNum++;
                }
            }
        }
    }

    /** An active booking can be cancelled while more than the time limit is left. */
    private static boolean isCancelable(Store store, Store.BookOrder order, long now) {
        return order.orderState == 1 && order.endTime - now > store.bookCancelTimeLimit * 1000L;
    }

    /** The fee for the minutes used up to the time (begun minutes count whole), at most the price. */
    private static int deduction(Store.BookOrder order, long time) {
        long minutes = (order.endTime - order.startTime) / 60000L;
        long used = (Math.max(0, time - order.startTime) + 59999L) / 60000L;
        return (int) Math.min(order.price, (order.price * used + minutes - 1) / minutes);
    }

    private static Map<String, Object> orderInfo(Store store, Store.BookOrder order, long now) {
        Store.Lot lot = store.lot(order.parkId);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("orderId", order.orderId);
        info.put("orderNo", order.orderNo);
        info.put("orderState", order.orderState);
        info.put("parkId", order.parkId);
        info.put("parkingName", lot == null ? "" : lot.parkingName);
        info.put("parkingAddr", lot == null ? "" : lot.parkingAddr);
        info.put("plateNo", order.plateNo);
        info.put("plateColor", order.plateColor);
        info.put("price", order.price);
        info.put("startTime", String.valueOf(order.startTime));
        info.put("endTime", String.valueOf(order.endTime));
        info.put("currSystemTime", String.valueOf(now));
        info.put("cancelTimeLimit", store.bookCancelTimeLimit);
        if (order.orderState >= 3) {
            info.put("cancelTime", String.valueOf(order.cancelTime));
            info.put("refundTime", String.valueOf(order.refundTime));
            info.put("refundableDeposit", order.refundableDeposit);
        }
        return info;
    }
}

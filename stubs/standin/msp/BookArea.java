// Stand-in for the app's backend (msp), which can't be had: bookable lots, booking packages, booking orders and their cancellation.
package standin.msp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BookArea implements Area {
    /** how far "nearby" reaches, in metres */
    private static final int NEARBY_RADIUS = 5000;

    @Override
    public String[] methods() {
        return new String[]{"getRecommendBookableParkingList", "mapNearbySearchPro", "getBookPackageInfo",
                "createBookOrder", "getBookOrderList", "getBookOrderDetailInfo", "previewBookOrderCancelResult",
                "cancelBookOrder"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        long now = System.currentTimeMillis();
        finishEnded(store, now);
        if ("getRecommendBookableParkingList".equals(method)) {
            // Every lot that takes bookings; the app splits them by sourceType.
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Store.Lot lot : store.lots) {
                if (lot.canBeBooked == 1) {
                    list.add(lotInfo(lot, null));
                }
            }
            return Store.dataList(list, false);
        } else if ("mapNearbySearchPro".equals(method)) {
            return nearby(call);
        } else if ("getBookPackageInfo".equals(method)) {
            Store.Lot lot = lot(store, call.integer("parkId", 0));
            List<Store.BookPackage> packages = new ArrayList<Store.BookPackage>();
            for (Store.BookPackage bookPackage : store.bookPackages) {
                if (lot != null && lot.canBeBooked == 1 && bookPackage.parkId == lot.parkId) {
                    packages.add(bookPackage);
                }
            }
            if (packages.isEmpty()) {
                throw new MspError(MspError.BAD_REQUEST, "该停车场暂无预约套餐");
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Store.BookPackage bookPackage : packages) {
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("duration", bookPackage.duration);
                info.put("price", bookPackage.price);
                list.add(info);
            }
            return Store.dataList(list, false);
        } else if ("createBookOrder".equals(method)) {
            return createBookOrder(call, now);
        } else if ("getBookOrderList".equals(method)) {
            // Newest first; a page holds the orders after the cursor (the id of the last one held).
            Store.User user = call.user();
            int lastId = call.integer("lastId", 0);
            int pageSize = call.integer("pageSize", 20);
            int type = call.integer("type", 1);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            boolean hasNextPage = false;
            for (int i = store.bookOrders.size() - 1; i >= 0; i--) {
                Store.BookOrder order = store.bookOrders.get(i);
                int kind = order.orderState <= 2 ? order.orderState : 3;
                if (order.userId != user.userId || kind != type || (lastId > 0 && order.orderId >= lastId)) {
                    continue;
                }
                if (list.size() == pageSize) {
                    hasNextPage = true;
                    break;
                }
                list.add(orderInfo(store, order, now));
            }
            return Store.dataList(list, hasNextPage);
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
            lot(store, order.parkId).leftBookSpaceNum++;
            return null;
        }
    }

    private static Object createBookOrder(Call call, long now) throws MspError {
        Store store = call.store;
        Store.User user = call.user();
        Store.Lot lot = lot(store, call.integer("parkId", 0));
        if (lot == null || lot.canBeBooked != 1 || lot.isOnline != 1 || lot.isOperating != 1) {
            throw new MspError(MspError.BAD_REQUEST, "该停车场暂不可预约");
        }
        if (lot.leftBookSpaceNum <= 0) {
            throw new MspError(MspError.BAD_REQUEST, "预约车位已满");
        }
        String plateNo = call.required("plateNo");
        Store.Plate plate = null;
        for (Store.Plate candidate : store.plates) {
            if (candidate.userId == user.userId && candidate.plateNo.equals(plateNo)) {
                plate = candidate;
            }
        }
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
        Store.Order payment = PaymentArea.createOrder(call, user, "book", bookPackage.price,
                call.integer("payType", 0));
        if (payment.state == 1) {
            Store.BookOrder order = new Store.BookOrder();
            order.orderId = store.bookOrders.isEmpty() ? 1 : store.bookOrders.get(store.bookOrders.size() - 1).orderId + 1;
            order.orderNo = payment.orderNo;
            order.userId = user.userId;
            order.parkId = lot.parkId;
            order.plateNo = plate.plateNo;
            order.plateColor = plate.plateColor;
            order.price = payment.amount;
            order.payType = payment.payType;
            order.startTime = now;
            order.endTime = now + duration * 60 * 1000L;
            order.orderState = 1;
            store.bookOrders.add(order);
            lot.leftBookSpaceNum--;
        }
        return PaymentArea.orderBean(payment);
    }

    /** Lots within reach of the point that pass the filter, nearest first, from start (limit 0: all). */
    private static Object nearby(Call call) throws MspError {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(call.required("latitude"));
            longitude = Double.parseDouble(call.required("longitude"));
        } catch (NumberFormatException e) {
            throw new MspError(MspError.BAD_REQUEST, "参数格式错误 latitude/longitude");
        }
        Map<String, List<Integer>> filter = call.str("filter").isEmpty() ? null : new Gson().<Map<String, List<Integer>>>fromJson(
                call.str("filter"), new TypeToken<Map<String, List<Integer>>>() { }.getType());
        final Map<Store.Lot, Integer> distances = new LinkedHashMap<Store.Lot, Integer>();
        for (Store.Lot lot : call.store.lots) {
            int distance = distance(latitude, longitude, Double.parseDouble(lot.latitude), Double.parseDouble(lot.longitude));
            if (distance <= NEARBY_RADIUS && passes(filter, "parkingType", lot.parkingType)
                    && passes(filter, "canBeBooked", lot.canBeBooked) && passes(filter, "canBeBaged", lot.canBeBaged)) {
                distances.put(lot, distance);
            }
        }
        List<Store.Lot> found = new ArrayList<Store.Lot>(distances.keySet());
        Collections.sort(found, new Comparator<Store.Lot>() {
            @Override
            public int compare(Store.Lot a, Store.Lot b) {
                return distances.get(a) - distances.get(b);
            }
        });
        int start = Math.min(call.integer("start", 0), found.size());
        int limit = call.integer("limit", 0);
        int end = limit > 0 ? Math.min(found.size(), start + limit) : found.size();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Store.Lot lot : found.subList(start, end)) {
            list.add(lotInfo(lot, distances.get(lot)));
        }
        return Store.dataList(list, end < found.size());
    }

    private static boolean passes(Map<String, List<Integer>> filter, String key, int value) {
        return filter == null || !filter.containsKey(key) || filter.get(key).contains(value);
    }

    /** Great-circle distance in metres. */
    private static int distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static Map<String, Object> lotInfo(Store.Lot lot, Integer distance) {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("parkId", lot.parkId);
        info.put("parkingName", lot.parkingName);
        info.put("parkingAddr", lot.parkingAddr);
        info.put("latitude", lot.latitude);
        info.put("longitude", lot.longitude);
        info.put("parkingType", lot.parkingType);
        info.put("sourceType", lot.sourceType);
        info.put("totalParkingSpaceNum", lot.totalParkingSpaceNum);
        info.put("leftParkingSpaceNum", lot.leftParkingSpaceNum);
        info.put("totalBookSpaceNum", lot.totalBookSpaceNum);
        info.put("leftBookSpaceNum", lot.leftBookSpaceNum);
        info.put("canBeBooked", lot.canBeBooked);
        info.put("canBeBaged", lot.canBeBaged);
        info.put("hasCoupon", lot.hasCoupon);
        info.put("isOnline", lot.isOnline);
        info.put("isOperating", lot.isOperating);
        info.put("chargingRule", lot.chargingRule);
        info.put("distance", distance);
        return info;
    }

    private static Store.Lot lot(Store store, int parkId) {
        for (Store.Lot lot : store.lots) {
            if (lot.parkId == parkId) {
                return lot;
            }
        }
        return null;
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
                Store.Lot lot = lot(store, order.parkId);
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
        Store.Lot lot = lot(store, order.parkId);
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

// Stand-in for the app's backend (msp), which can't be had: monthly packages (bags), buying and renewing them.
package standin.msp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BagArea implements Area {
    /** A valid bag ending within this time is coming due. */
    static final long COMING_DUE = 7 * Store.DAY;

    @Override
    public String[] methods() {
        return new String[]{"getBagPackageInfo", "createBagOrder", "getUserBagList"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        if ("getBagPackageInfo".equals(method)) {
            return Store.dataList(packages(store, call.integer("parkId", 0)), false);
        } else if ("createBagOrder".equals(method)) {
            Store.User user = call.user();
            int parkId = call.integer("parkId", 0);
            int months = call.integer("duration", 0);
            Store.BagPackage bagPackage = null;
            for (Store.BagPackage p : packages(store, parkId)) {
                if (p.duration == months) {
                    bagPackage = p;
                }
            }
            if (bagPackage == null) {
                throw new MspError(MspError.BAD_REQUEST, "包月套餐不存在");
            }
            String plateNo = call.required("plateNo");
            int plateColor = call.integer("plateColor", -1);
            if (store.plate(user, plateNo, plateColor) == null) {
                throw new MspError(MspError.BAD_REQUEST, "请先绑定该车牌");
            }
            return PaymentArea.order(call, user, "bag", bagPackage.price,
                    new BagPurchase(store, user, parkId, plateNo, plateColor, months));
        } else {
            // getUserBagList: state 1 valid, 2 ended; newest first (bags are kept in id order), the page
            // after the bag lastId
            Store.User user = call.user();
            int state = call.integer("state", 1);
            int lastId = call.integer("lastId", 0);
            int pageSize = Math.max(1, call.integer("pageSize", 20));
            long now = System.currentTimeMillis();
            List<Map<String, Object>> matching = new ArrayList<Map<String, Object>>();
            synchronized (store) {
                for (int i = store.bags.size() - 1; i >= 0; i--) {
                    Store.Bag bag = store.bags.get(i);
                    boolean valid = bag.end(store) > now;
                    if (bag.userId == user.userId && valid == (state == 1) && (lastId == 0 || bag.bagId < lastId)) {
                        matching.add(row(store, bag, now));
                    }
                }
            }
            return Store.dataList(matching, pageSize);
        }
    }

    /** The lot's packages (parkId 0: the city-wide ones); an unknown lot is an error. */
    private static List<Store.BagPackage> packages(Store store, int parkId) throws MspError {
        Store.Lot lot = store.lot(parkId);
        if (parkId != 0 && lot == null) {
            throw new MspError(MspError.BAD_REQUEST, "停车场不存在");
        }
        List<Store.BagPackage> list = new ArrayList<Store.BagPackage>();
        if (parkId == 0 || lot.canBeBaged == 1) {
            for (Store.BagPackage p : store.bagPackages) {
                if (p.parkId == parkId) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    /** A paid bag order: renews the plate's valid bag at the lot from its end, or starts a new one now. */
    static class BagPurchase implements Runnable {
        final Store store;
        final Store.User user;
        final int parkId;
        final String plateNo;
        final int plateColor;
        final int months;

        BagPurchase(Store store, Store.User user, int parkId, String plateNo, int plateColor, int months) {
            this.store = store;
            this.user = user;
            this.parkId = parkId;
            this.plateNo = plateNo;
            this.plateColor = plateColor;
            this.months = months;
        }

        @Override
        public void run() {
            long now = System.currentTimeMillis();
            Store.Bag bag = null;
            int maxId = 0;
            for (Store.Bag b : store.bags) {
                maxId = Math.max(maxId, b.bagId);
                if (b.userId == user.userId && b.parkId == parkId && b.plateNo.equals(plateNo)
                        && b.plateColor == plateColor && b.end(store) > now) {
                    bag = b;
                }
            }
            Calendar end = Calendar.getInstance();
            if (bag == null) {
                bag = new Store.Bag();
                bag.bagId = maxId + 1;
                bag.userId = user.userId;
                bag.parkId = parkId;
                bag.plateNo = plateNo;
                bag.plateColor = plateColor;
                store.bags.add(bag);
                end.setTimeInMillis(now);
            } else {
                end.setTimeInMillis(bag.end(store));
            }
            end.add(Calendar.MONTH, months);
            bag.endTime = end.getTimeInMillis();
        }
    }

    /** The bag as the app's BagOrderInfo reads it. */
    private static Map<String, Object> row(Store store, Store.Bag bag, long now) {
        long end = bag.end(store);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("bagId", bag.bagId);
        info.put("bagState", end > now ? 1 : 2);
        info.put("endTime", String.valueOf(end));
        info.put("isComingDue", end > now && end - now <= COMING_DUE ? 1 : 0);
        info.put("parkId", bag.parkId);
        Store.Lot lot = store.lot(bag.parkId);
        info.put("parkingName", store.lotName(bag.parkId));
        info.put("parkingAddr", lot == null ? "" : lot.parkingAddr);
        info.put("plateNo", bag.plateNo);
        info.put("plateColor", bag.plateColor);
        return info;
    }
}

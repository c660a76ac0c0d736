// Stand-in for the app's backend (msp), which can't be had: the coupons lots sell and the coupons users hold.
package standin.msp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CouponArea implements Area {
    /** An unused coupon valid for less than this time is coming due. */
    static final long COMING_DUE = 3 * Store.DAY;

    @Override
    public String[] methods() {
        return new String[]{"getParkingLotCouponList", "createCouponOrder", "getUserCouponList"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        long now = System.currentTimeMillis();
        if ("getParkingLotCouponList".equals(method)) {
            // The lot's coupons, each valid for its days from now if bought now.
            int parkId = call.integer("parkId", 0);
            if (store.lotName(parkId) == null) {
                throw new MspError(MspError.BAD_REQUEST, "停车场不存在");
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Store.CouponOffer offer : store.couponOffers) {
                if (offer.parkId == parkId) {
                    Map<String, Object> info = kind(store, offer.parkId, offer.couponName, offer.couponType,
                            offer.couponValue, offer.typeName);
                    info.put("couponId", offer.couponId);
                    info.put("price", offer.price);
                    info.put("validDate", String.valueOf(now + offer.validDays * Store.DAY));
                    list.add(info);
                }
            }
            return Store.dataList(list, false);
        } else if ("createCouponOrder".equals(method)) {
            Store.User user = call.user();
            int couponId = call.integer("couponId", 0);
            for (Store.CouponOffer offer : store.couponOffers) {
                if (offer.couponId == couponId) {
                    return PaymentArea.order(call, user, "coupon", offer.price, new CouponPurchase(store, user, offer));
                }
            }
            throw new MspError(MspError.BAD_REQUEST, "优惠券不存在");
        } else {
            // getUserCouponList: type 1 unused, 2 used, 3 expired; newest first (coupons are kept in
            // code order), the page after the coupon code lastId ("0" for the first page)
            Store.User user = call.user();
            int type = call.integer("type", 1);
            String lastId = call.str("lastId");
            int pageSize = Math.max(1, call.integer("pageSize", 20));
            List<Map<String, Object>> matching = new ArrayList<Map<String, Object>>();
            synchronized (store) {
                for (int i = store.userCoupons.size() - 1; i >= 0; i--) {
                    Store.UserCoupon coupon = store.userCoupons.get(i);
                    long validUntil = coupon.validUntil(store);
                    int state = coupon.used == 1 ? 1 : validUntil > now ? 0 : 2;
                    if (coupon.userId == user.userId && state == type - 1
                            && ("0".equals(lastId) || lastId.isEmpty() || coupon.couponCode.compareTo(lastId) < 0)) {
                        Map<String, Object> info = kind(store, coupon.parkId, coupon.couponName, coupon.couponType,
                                coupon.couponValue, coupon.typeName);
                        info.put("couponCode", coupon.couponCode);
                        info.put("couponId", coupon.couponId);
                        info.put("couponState", state);
                        info.put("validDate", String.valueOf(validUntil));
                        info.put("isComingDue", state == 0 && validUntil - now <= COMING_DUE ? 1 : 0);
                        matching.add(info);
                    }
                }
            }
            return Store.dataList(matching, pageSize);
        }
    }

    /** What a coupon row shows of its kind, as the app's Coupon reads it. */
    private static Map<String, Object> kind(Store store, int parkId, String couponName, int couponType,
                                            int couponValue, String typeName) {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("couponName", couponName);
        info.put("parkId", parkId);
        info.put("parkingName", store.lotName(parkId));
        info.put("couponType", couponType);
        info.put("couponValue", couponValue);
        info.put("typeName", typeName);
        return info;
    }

    /** A paid coupon order: the user holds a new coupon with the next code, valid for the offer's days. */
    static class CouponPurchase implements Runnable {
        final Store store;
        final Store.User user;
        final Store.CouponOffer offer;

        CouponPurchase(Store store, Store.User user, Store.CouponOffer offer) {
            this.store = store;
            this.user = user;
            this.offer = offer;
        }

        @Override
        public void run() {
            long max = 0;
            for (Store.UserCoupon c : store.userCoupons) {
                max = Math.max(max, Long.parseLong(c.couponCode));
            }
            Store.UserCoupon coupon = new Store.UserCoupon();
            coupon.couponCode = String.valueOf(max + 1);
            coupon.userId = user.userId;
            coupon.couponId = offer.couponId;
            coupon.parkId = offer.parkId;
            coupon.couponName = offer.couponName;
            coupon.couponType = offer.couponType;
            coupon.couponValue = offer.couponValue;
            coupon.typeName = offer.typeName;
            coupon.validDate = System.currentTimeMillis() + offer.validDays * Store.DAY;
            store.userCoupons.add(coupon);
        }
    }
}

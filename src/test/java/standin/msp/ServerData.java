package standin.msp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets tests change the stand-in server's data.
 */
public final class ServerData {

    private ServerData() {
    }

    /** Offers a newer app version. */
    public static void offerVersion(MspServer server, String versionCode, String versionName, int isForce) {
        Store.Version version = server.store().version;
        version.versionCode = versionCode;
        version.versionName = versionName;
        version.isForce = isForce;
    }

    /** Opens or closes a lot for business. */
    public static void setOperating(MspServer server, int parkId, int isOperating) {
        server.store().lot(parkId).isOperating = isOperating;
    }

    /** The ids of the lots the user keeps as favourites. */
    public static java.util.List<Integer> collectedParkIds(MspServer server, long userId) {
        java.util.List<Integer> parkIds = new java.util.ArrayList<Integer>();
        for (Store.Collection collection : server.store().collections) {
            if (collection.userId == userId) {
                parkIds.add(collection.parkId);
            }
        }
        return parkIds;
    }

    /** Adds lots named "Lot <parkId>" and makes them the user's favourites, in that order. */
    public static void collectNewLots(MspServer server, long userId, int count) {
        Store store = server.store();
        for (int i = 0; i < count; i++) {
            Store.Lot lot = new Store.Lot();
            lot.parkId = store.lots.size() + 100;
            lot.parkingName = "Lot " + lot.parkId;
            store.lots.add(lot);
            Store.Collection collection = new Store.Collection();
            collection.collectionId = store.collections.size() + 100;
            collection.userId = userId;
            collection.parkId = lot.parkId;
            store.collections.add(collection);
        }
    }

    /**
     * The payment service reports the newest unpaid recharge order paid, as the server learns of
     * third-party payments on its own; returns its price in fen (0 when none was unpaid).
     */
    public static int payLastRechargeOrder(MspServer server) {
        Store store = server.store();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            Store.Order order = store.orders.get(i);
            if ("recharge".equals(order.type) && order.state == 0) {
                PaymentArea.paid(store, order);
                return order.amount;
            }
        }
        return 0;
    }

    /** Adds count parking-fee transactions of 1 yuan to the user's wallet history. */
    public static void addParkingFees(MspServer server, String phone, int count) {
        Store store = server.store();
        for (int i = 0; i < count; i++) {
            store.addBargain(store.userByPhone(phone), "停车缴费", 2, 100);
        }
    }

    /** The address the invoice was last sent to again (null if never). */
    public static String invoiceResentTo(MspServer server, String invoiceId) {
        for (Store.Invoice invoice : server.store().invoices) {
            if (invoice.invoiceId.equals(invoiceId)) {
                return invoice.resentTo;
            }
        }
        return null;
    }

    /** Sets the MD5 the server gives for the offered APK. */
    public static void setApkMd5(MspServer server, String apkMd5) {
        server.store().version.apkMd5 = apkMd5;
    }

    /** Forgets every login, as when tokens expire. */
    public static void expireTokens(MspServer server) {
        server.store().tokens.clear();
    }

    /** Sets the customer-service phone ("" for none). */
    public static void setServicePhone(MspServer server, String phone) {
        server.store().servicePhone = phone;
    }

    /** The text of the newest feedback the server holds. */
    public static String lastFeedback(MspServer server) {
        java.util.List<Store.Feedback> feedbacks = server.store().feedbacks;
        return feedbacks.get(feedbacks.size() - 1).feedback;
    }

    /** Sets a lot's free spaces. */
    public static void setLeftSpaces(MspServer server, int parkId, int leftSpaces) {
        server.store().lot(parkId).leftParkingSpaceNum = leftSpaces;
    }

    /** The user's balance in fen. */
    public static int balance(MspServer server, String phone) {
        return server.store().userByPhone(phone).balance;
    }

    /** Sets the user's balance (fen). */
    public static void setBalance(MspServer server, String phone, int fen) {
        server.store().userByPhone(phone).balance = fen;
    }

    /** Adds a package a lot sells for booking. */
    public static void addBookPackage(MspServer server, int parkId, int minutes, int price) {
        Store.BookPackage bookPackage = new Store.BookPackage();
        bookPackage.parkId = parkId;
        bookPackage.duration = minutes;
        bookPackage.price = price;
        server.store().bookPackages.add(bookPackage);
    }

    /** Adds a booking of the user's default plate paid from the balance; returns its order number. */
    public static String addBookOrder(MspServer server, String phone, int parkId, int price, long startTime,
                                      long endTime, int orderState) {
        Store store = server.store();
        Store.User user = store.userByPhone(phone);
        Store.BookOrder order = new Store.BookOrder();
        order.orderId = store.bookOrders.get(store.bookOrders.size() - 1).orderId + 1;
        order.orderNo = "BKTEST" + order.orderId;
        order.userId = user.userId;
        order.parkId = parkId;
        order.plateNo = store.defaultPlate(user.userId).plateNo;
        order.plateColor = store.defaultPlate(user.userId).plateColor;
        order.price = price;
        order.payType = 1;
        order.startTime = startTime;
        order.endTime = endTime;
        order.orderState = orderState;
        store.bookOrders.add(order);
        return order.orderNo;
    }

    /** The user's bookings in the state. */
    public static List<String> bookOrders(MspServer server, String phone, int orderState) {
        List<String> orderNos = new ArrayList<String>();
        for (Store.BookOrder order : server.store().bookOrders) {
            if (order.userId == server.store().userByPhone(phone).userId && order.orderState == orderState) {
                orderNos.add(order.orderNo);
            }
        }
        return orderNos;
    }

    /** The user's payment orders made since the server started: type, pay type and state, e.g. "book 3 0". */
    public static List<String> orders(MspServer server, String phone) {
        List<String> orders = new ArrayList<String>();
        for (Store.Order order : server.store().orders) {
            if (order.userId == server.store().userByPhone(phone).userId && order.createdAt >= server.store().seededAt) {
                orders.add(order.type + " " + order.payType + " " + order.state);
            }
        }
        return orders;
    }

    /** Gives the user count unused coupons of a lot, valid for ten days. */
    public static void giveCoupons(MspServer server, String phone, int count) {
        Store store = server.store();
        for (int i = 0; i < count; i++) {
            Store.UserCoupon coupon = new Store.UserCoupon();
            coupon.couponCode = String.valueOf(2019000000L + i);
            coupon.userId = store.userByPhone(phone).userId;
            coupon.parkId = 1;
            coupon.couponName = "减免" + (i + 1) + "分钟";
            coupon.couponType = 3;
            coupon.couponValue = i + 1;
            coupon.typeName = "减时券";
            coupon.validDays = 10;
            store.userCoupons.add(coupon);
        }
    }

    /** Parks a plate at a berth since minutesAgo (userId 0: a car the app did not register); its uniqueId. */
    public static String park(MspServer server, long userId, String plateNo, int plateColor, String berthNo, int minutesAgo) {
        Store store = server.store();
        Store.Record record = new Store.Record();
        record.recordId = store.records.get(store.records.size() - 1).recordId + 1;
        record.uniqueId = "T" + record.recordId;
        record.userId = userId;
        record.parkId = 2;
        record.berthNo = berthNo;
        record.plateNo = plateNo;
        record.plateColor = plateColor;
        record.parkStartTime = time(-minutesAgo);
        store.records.add(record);
        return record.uniqueId;
    }

    /** Adds n finished bills of the user. */
    public static void addFinishedRecords(MspServer server, long userId, int n) {
        for (int i = 0; i < n; i++) {
            park(server, userId, "浙B12345", 1, "", 60 * (i + 2));
            Store.Record record = server.store().records.get(server.store().records.size() - 1);
            record.parkEndTime = time(-60 * (i + 1));
            record.shouldPayTotal = 300;
        }
    }

    /** Moves the start of the bill minutes earlier, so its fee grows. */
    public static void moveStart(MspServer server, String uniqueId, int minutes) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Store.Record record : server.store().records) {
            if (record.uniqueId.equals(uniqueId)) {
                record.parkStartTime = format.format(new Date(format.parse(record.parkStartTime).getTime() - minutes * 60000L));
            }
        }
    }

    /** The uniqueId of the car parked at the berth now, null for none. */
    public static String parkedAt(MspServer server, String berthNo) {
        for (Store.Record record : server.store().records) {
            if (record.parkEndTime == null && berthNo.equals(record.berthNo)) {
                return record.uniqueId;
            }
        }
        return null;
    }

    /** "berthNo plateNo resultType" of the last registration sent for manual verification. */
    public static String lastBerthClaim(MspServer server) {
        List<Store.BerthClaim> claims = server.store().berthClaims;
        Store.BerthClaim claim = claims.get(claims.size() - 1);
        return claim.berthNo + " " + claim.plateNo + " " + claim.resultType;
    }

    /** The complaint reason stored for the bill (null for none). */
    public static String complaint(MspServer server, String uniqueId) {
        for (Store.Record record : server.store().records) {
            if (record.uniqueId.equals(uniqueId)) {
                return record.complainContent;
            }
        }
        return null;
    }

    /** Bill orders Alipay or WeChat have not paid. */
    public static int unpaidBillOrders(MspServer server) {
        int unpaid = 0;
        for (Store.Order order : server.store().orders) {
            if ("bill".equals(order.type) && order.state == 0) {
                unpaid++;
            }
        }
        return unpaid;
    }

    private static String time(int minutesFromNow) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
    }
}

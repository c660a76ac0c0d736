// Stand-in for the app's backend (msp), which can't be had: the server's data in memory, seeded from seed.json.
package standin.msp;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class Store {

    static class User {
        long userId;
        String phone;
        /** MD5 hex of the password, as the app sends it. */
        String password;
        String userName;
        String avatarUrl;
        String birthday;
        Integer gender;
        int isRenameAllowed;
        /** fen */
        int balance;
        String tags;
    }

    static class Plate {
        int plateId;
        long userId;
        String plateNo;
        int plateColor;
        int isDefault;
        int plateDeductionState;
    }

    static class Lot {
        int parkId;
        String parkingName;
        String parkingAddr;
        /** BD09LL */
        String latitude;
        String longitude;
        int parkingType;
        int sourceType;
        int totalParkingSpaceNum;
        int leftParkingSpaceNum;
        int totalBookSpaceNum;
        int leftBookSpaceNum;
        int canBeBooked;
        int canBeBaged;
        int isOnline;
        int isOperating;
        String chargingRule;
        int hasCoupon;
        /** picture paths, relative to the server */
        List<String> pics = new ArrayList<String>();
    }

    /** A lot a user keeps among the favourites. */
    static class Collection {
        int collectionId;
        long userId;
        int parkId;
    }

    /** A rules page of one note type. */
    static class Note {
        int noteType;
        String title;
        String body;
    }

    /** A booking package of a lot: minutes and fen. */
    static class BookPackage {
        int parkId;
        int duration;
        int price;
    }

    /** A payment order of any kind (type "book", "bag", "coupon", "recharge", "bill"); amount in fen. */
    static class Order {
        String orderNo;
        String type;
        long userId;
        int amount;
        /** 1 balance, 2 Alipay, 3 WeChat, as the app sends payType */
        int payType;
        /** 0 unpaid, 1 paid */
        int state;
        /** epoch ms */
        long createdAt;
    }

    /**
     * A booked space; times are epoch milliseconds. orderState 1 active, 2 finished, 3 refund
     * requested, 4 refunded.
     */
    static class BookOrder {
        int orderId;
        String orderNo;
        long userId;
        int parkId;
        String plateNo;
        int plateColor;
        int price;
        int payType;
        long startTime;
        long endTime;
        int orderState;
        long cancelTime;
        long refundTime;
        int refundableDeposit;
    }

    /** A park record; parkEndTime null while the car is still parked. */
    static class Record {
        int recordId;
        String uniqueId;
        long userId;
        int parkId;
        String berthNo;
        String plateNo;
        int plateColor;
        String parkStartTime;
        String parkEndTime;
        int shouldPayTotal;
        int shouldPayLeft;
        /** payments made on the bill */
        List<Pay> pays = new ArrayList<Pay>();
        /** leave time claimed by a complaint (yyyy-MM-dd HH:mm:ss) and its reason; null before one */
        String complainTime;
        String complainContent;
        /** path of the plate photo the berth camera took; "" for none */
        String stopPicture;
    }

    static class Pay {
        String payTime;
        /** fen */
        int payMoney;
        String tradeNo;
    }

    /** A roadside berth with its 6-digit number. */
    static class Berth {
        String berthNo;
        int parkId;
    }

    /** Fees of a lot in fen: the first hour, each later hour begun, the most for one stay (0 none). */
    static class ParkRate {
        int parkId;
        int firstHour;
        int perHour;
        int cap;
    }

    /** A registration the user confirmed after a plate conflict (1) or plate reuse (2), for manual verification. */
    static class BerthClaim {
        long userId;
        String berthNo;
        String plateNo;
        int plateColor;
        int resultType;
    }

    static class Advert {
        String picUrl;
        /** "" for the whole nation */
        String city;
    }

    static class Version {
        String versionCode;
        String versionName;
        String downloadUrl;
        String apkMd5;
        String updateLog;
        int isForce;
    }

    /** A movement of a user's balance (a transaction of the wallet). */
    static class Bargain {
        int bargainId;
        long userId;
        String bargainName;
        /** 1 recharge (in), 2 parking fee (out), 4 withdrawal (out) */
        int bargainType;
        /** fen, always positive; the type tells the direction */
        int bargainAmount;
        /** yyyy-MM-dd HH:mm */
        String time;
    }

    /** An electronic invoice a user asked for. */
    static class Invoice {
        int recordId;
        String invoiceId;
        long userId;
        /** 1 company, 2 personal */
        int titleType;
        String title;
        String taxpayerId;
        String email;
        /** fen */
        int amount;
        /** 0 failed, 1 processing, 2 issued */
        int status;
        String requestTime;
        String completeTime;
        /** the address it was last sent to again, null if never */
        String resentTo;
    }

    /** A feedback and the service's reply (null until replied). */
    static class Feedback {
        long recordId;
        long userId;
        String feedback;
        String reply;
        String createTime;
    }

    /** A package a lot (parkId 0: the whole city) sells for bags; duration in months, price in fen. */
    static class BagPackage {
        int parkId;
        int duration;
        int price;
    }

    /** A user's bag (monthly package) for one plate; seeded ones end endDays after the start. */
    static class Bag {
        int bagId;
        long userId;
        int parkId;
        String plateNo;
        int plateColor;
        /** epoch ms; 0 in the seed */
        long endTime;
        int endDays;

        long end(Store store) {
            return endTime != 0 ? endTime : store.seededAt + endDays * DAY;
        }
    }

    /** A coupon a lot sells: couponType 0 cash (couponValue fen), 1 discount (85 = 8.5), 2 free, 3 minutes. */
    static class CouponOffer {
        int couponId;
        int parkId;
        String couponName;
        int couponType;
        int couponValue;
        String typeName;
        /** fen */
        int price;
        /** days a bought coupon stays valid */
        int validDays;
    }

    /** A coupon a user holds (parkId 0: a gift for every lot); seeded ones are valid validDays after the start. */
    static class UserCoupon {
        String couponCode;
        long userId;
        int couponId;
        int parkId;
        String couponName;
        int couponType;
        int couponValue;
        String typeName;
        /** epoch ms; 0 in the seed */
        long validDate;
        int validDays;
        int used;

        long validUntil(Store store) {
            return validDate != 0 ? validDate : store.seededAt + validDays * DAY;
        }
    }

    /** A sent SMS code. */
    static class Code {
        final String code;
        final long sentAt;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    // seeded
    List<User> users = new ArrayList<User>();
    List<Plate> plates = new ArrayList<Plate>();
    List<Lot> lots = new ArrayList<Lot>();
    List<Record> records = new ArrayList<Record>();
    List<Advert> adverts = new ArrayList<Advert>();
    List<Collection> collections = new ArrayList<Collection>();
    List<Note> notes = new ArrayList<Note>();

    List<BookPackage> bookPackages = new ArrayList<BookPackage>();
    /** the cities with parking service, named as the map names them */
    List<String> cities = new ArrayList<String>();
    List<BookOrder> bookOrders = new ArrayList<BookOrder>();
    /** seconds before a booking ends from which it can no longer be cancelled */
    int bookCancelTimeLimit;
    Version version;
    List<Feedback> feedbacks = new ArrayList<Feedback>();
    String servicePhone;
    /** fen a user's balance must hold to register a berth */
    int presetAmount;
    List<Bargain> bargains = new ArrayList<Bargain>();
    List<Invoice> invoices = new ArrayList<Invoice>();
    /** payment orders of every kind */
    List<Order> orders = new ArrayList<Order>();

    List<BagPackage> bagPackages = new ArrayList<BagPackage>();
    List<Bag> bags = new ArrayList<Bag>();
    List<CouponOffer> couponOffers = new ArrayList<CouponOffer>();
    List<UserCoupon> userCoupons = new ArrayList<UserCoupon>();
    /** the name bags and coupons of parkId 0 show */
    String cityWideName;

    List<Berth> berths = new ArrayList<Berth>();
    List<ParkRate> parkRates = new ArrayList<ParkRate>();

    // runtime
    transient Map<String, Long> tokens = new ConcurrentHashMap<String, Long>();
    transient Map<String, Code> codes = new ConcurrentHashMap<String, Code>();
    /** phones that passed submitVerificationCode and may reset their password */
    transient Set<String> verifiedPhones = new HashSet<String>();
    /** uploaded images by their path under /msp/ (static/avatar/...), served as they came */
    transient Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();

    static final long DAY = 24 * 60 * 60 * 1000L;
    /** the form of the times of bills and feedback */
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** when the seed was loaded; seeded bags and coupons count their days from here */
    transient long seededAt = System.currentTimeMillis();
    /** orderNo to what the order buys, applied once a third-party payment reports it paid */
    transient Map<String, Runnable> unpaidOrders = new ConcurrentHashMap<String, Runnable>();

    transient List<BerthClaim> berthClaims = new ArrayList<BerthClaim>();

    static Store load() throws IOException {
        InputStream in = MspServer.class.getResourceAsStream("/standin/msp/seed.json");
        if (in == null) {
            throw new IOException("seed.json not on the class path");
        }
        try {
            // Gson calls the no-arg constructor, so the runtime maps start empty.
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        } finally {
            in.close();
        }
    }

    Lot lot(int parkId) {
        for (Lot lot : lots) {
            if (lot.parkId == parkId) {
                return lot;
            }
        }
        return null;
    }

    /** The name of the lot (parkId 0: the city-wide name), null for no such lot. */
    String lotName(int parkId) {
        Lot lot = lot(parkId);
        return parkId == 0 ? cityWideName : lot == null ? null : lot.parkingName;
    }

    /** The user's plate of the number and colour, null when the user has not bound it. */
    Plate plate(User user, String plateNo, int plateColor) {
        for (Plate plate : plates) {
            if (plate.userId == user.userId && plate.plateNo.equals(plateNo) && plate.plateColor == plateColor) {
                return plate;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user whose phone or user name is the account and whose password (MD5) matches; the app
     * keeps the user name as its login account after a profile change.
     */
    User userByAccount(String account, String password) {
        for (User user : users) {
            if ((account.equals(user.phone) || account.equals(user.userName))
                    && user.password.equalsIgnoreCase(password)) {
                return user;
            }
        }
        return null;
    }

    User userById(long userId) {
        for (User user : users) {
            if (user.userId == userId) {
                return user;
            }
        }
        return null;
    }

    long nextUserId() {
        long max = 0;
        for (User user : users) {
            max = Math.max(max, user.userId);
        }
        return max + 1;
    }

    int nextPlateId() {
        int max = 0;
        for (Plate plate : plates) {
            max = Math.max(max, plate.plateId);
        }
        return max + 1;
    }

    Plate defaultPlate(long userId) {
        for (Plate plate : plates) {
            if (plate.userId == userId && plate.isDefault == 1) {
                return plate;
            }
        }
        return null;
    }

    Map<String, Object> plateInfo(Plate plate) {
        if (plate == null) {
            return null;
        }
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("plateId", plate.plateId);
        info.put("plateNo", plate.plateNo);
        info.put("plateColor", plate.plateColor);
        info.put("isDefault", plate.isDefault);
        info.put("plateDeductionState", plate.plateDeductionState);
        return info;
    }

    /** The user as the app's UserInfo reads it (no password). */
    Map<String, Object> userInfo(User user, Call call) {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("userId", user.userId);
        info.put("phone", user.phone);
        info.put("userName", user.userName);
        info.put("avatarUrl", call.url(user.avatarUrl));
        info.put("birthday", user.birthday);
        info.put("gender", user.gender);
        info.put("isRenameAllowed", user.isRenameAllowed);
        info.put("balance", user.balance);
        info.put("tags", user.tags);
        info.put("plateInfo", plateInfo(defaultPlate(user.userId)));
        return info;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    Bargain addBargain(User user, String name, int type, int amount) {
        Bargain bargain = new Bargain();
        bargain.bargainId = bargains.isEmpty() ? 1 : bargains.get(bargains.size() - 1).bargainId + 1;
        bargain.userId = user.userId;
        bargain.bargainName = name;
        bargain.bargainType = type;
        bargain.bargainAmount = amount;
        bargain.time = now();
        bargains.add(bargain);
        return bargain;
    }

    /** One page in the DataList form {"list":[...],"hasNextPage":0|1}. */
    static Map<String, Object> dataList(List<?> list, boolean hasNextPage) {
        Map<String, Object> page = new LinkedHashMap<String, Object>();
        page.put("list", list);
        page.put("hasNextPage", hasNextPage ? 1 : 0);
        return page;
    }

    /** The first page of a newest-first list of the rows after the cursor. */
    static Map<String, Object> dataList(List<?> newestFirst, int pageSize) {
        int size = Math.min(Math.max(pageSize, 0), newestFirst.size());
        return dataList(new ArrayList<Object>(newestFirst.subList(0, size)), newestFirst.size() > size);
    }
}

// Stand-in for the app's backend (msp), which can't be had: the server's data in memory, seeded from seed.json.
package standin.msp;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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

    /** A bill order waiting for Alipay or WeChat to pay it. */
    static class BillOrder {
        String orderNo;
        String uniqueId;
        int amount;
        int payType;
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
    Version version;
    String servicePhone;
    /** fen a user's balance must hold to register a berth */
    int presetAmount;
    List<Berth> berths = new ArrayList<Berth>();
    List<ParkRate> parkRates = new ArrayList<ParkRate>();

    // runtime
    transient Map<String, Long> tokens = new ConcurrentHashMap<String, Long>();
    transient Map<String, Code> codes = new ConcurrentHashMap<String, Code>();
    /** phones that passed submitVerificationCode and may reset their password */
    transient Set<String> verifiedPhones = new HashSet<String>();
    /** deviceId to "clientType model" */
    transient Map<String, String> devices = new ConcurrentHashMap<String, String>();
    transient List<BerthClaim> berthClaims = new ArrayList<BerthClaim>();
    /** orderNo to the bill order not paid yet */
    transient Map<String, BillOrder> billOrders = new ConcurrentHashMap<String, BillOrder>();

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

    User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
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

    /** One page in the DataList form {"list":[...],"hasNextPage":0|1}. */
    static Map<String, Object> dataList(List<?> list, boolean hasNextPage) {
        Map<String, Object> page = new LinkedHashMap<String, Object>();
        page.put("list", list);
        page.put("hasNextPage", hasNextPage ? 1 : 0);
        return page;
    }
}

package standin.msp;

import java.text.SimpleDateFormat;
import java.util.Date;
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
        return server.store().billOrders.size();
    }

    public static int balance(MspServer server, String phone) {
        return server.store().userByPhone(phone).balance;
    }

    public static void setBalance(MspServer server, String phone, int fen) {
        server.store().userByPhone(phone).balance = fen;
    }

    private static String time(int minutesFromNow) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
    }
}

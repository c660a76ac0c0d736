package standin.msp;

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

    /** Sets the user's balance (fen). */
    public static void setBalance(MspServer server, String phone, int fen) {
        server.store().userByPhone(phone).balance = fen;
    }

    /** The user's balance (fen). */
    public static int balance(MspServer server, String phone) {
        return server.store().userByPhone(phone).balance;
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
}

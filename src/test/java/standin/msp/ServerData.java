package standin.msp;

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

    /** The user's balance in fen. */
    public static int balance(MspServer server, String phone) {
        return server.store().userByPhone(phone).balance;
    }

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

    /** The user's payment orders: type, pay type and state, e.g. "book 3 0". */
    public static List<String> orders(MspServer server, String phone) {
        List<String> orders = new ArrayList<String>();
        for (Store.Order order : server.store().orders) {
            if (order.userId == server.store().userByPhone(phone).userId) {
                orders.add(order.type + " " + order.payType + " " + order.state);
            }
        }
        return orders;
    }
}

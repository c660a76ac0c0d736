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
}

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

    /** Sets a lot's free spaces. */
    public static void setLeftSpaces(MspServer server, int parkId, int leftSpaces) {
        MapArea.lot(server.store(), parkId).leftParkingSpaceNum = leftSpaces;
    }
}

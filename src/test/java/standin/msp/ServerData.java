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

    /** Sets the customer-service phone ("" for none). */
    public static void setServicePhone(MspServer server, String phone) {
        server.store().servicePhone = phone;
    }

    /** The text of the newest feedback the server holds. */
    public static String lastFeedback(MspServer server) {
        java.util.List<Store.Feedback> feedbacks = server.store().feedbacks;
        return feedbacks.get(feedbacks.size() - 1).feedback;
    }
}

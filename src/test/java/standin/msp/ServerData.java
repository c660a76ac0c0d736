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

    /** Sets the MD5 the server gives for the offered APK. */
    public static void setApkMd5(MspServer server, String apkMd5) {
        server.store().version.apkMd5 = apkMd5;
    }

    /** Forgets every login, as when tokens expire. */
    public static void expireTokens(MspServer server) {
        server.store().tokens.clear();
    }
}

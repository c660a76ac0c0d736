// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface): a local push service that keeps the alias, tags and stopped state; nothing is sent or received.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static String alias;
    private static final Set<String> tags = new HashSet<>();

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        initialized = true;
        debug("init, push " + (stopped ? "stopped" : "running"));
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
        debug("resumePush");
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
        debug("stopPush");
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        debug("setAlias #" + sequence + " " + newAlias);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
        debug("deleteAlias #" + sequence);
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
        debug("setTags #" + sequence + " " + tags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
        debug("cleanTags #" + sequence);
    }

    private static void debug(String msg) {
        if (debugMode) {
            Log.d(TAG, msg + (initialized ? "" : " (not initialised)"));
        }
    }
}

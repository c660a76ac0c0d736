// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface): a local push service that keeps the alias, tags and stopped state and shows the pushes handed to deliver() as notifications, telling the app's receiver.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the alias, tags and stopped flag in static fields and, unlike JPush, which registers with
 * its push servers on init, reaches no server: pushes arrive only through deliver(), which shows a
 * notification and broadcasts to the app only when initialised, not stopped and aimed at everyone
 * or the stored alias, while stored tags never affect delivery.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /** the push's custom fields as a JSON object */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String CHANNEL = "push";
    private static int notificationId;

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

    /**
     * The alias takes effect at once and no result reaches any receiver, whereas JPush sets it on
     * its servers and reports the outcome later.
     */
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

    /**
     * A push arriving from the push service: for everyone (alias null) or for the alias set here.
     * While initialised and not stopped it is shown as a notification whose tap sends
     * ACTION_NOTIFICATION_OPENED, and ACTION_NOTIFICATION_RECEIVED goes to the app's receiver.
     * Returns whether it was delivered.
     */
    public static synchronized boolean deliver(Context context, String toAlias, String title, String alert,
                                               String extras) {
        if (!initialized || stopped || (toAlias != null && !toAlias.equals(alias))) {
            debug("push not delivered");
            return false;
        }
        int id = ++notificationId;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "push",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent opened = PendingIntent.getBroadcast(context, id,
                toReceiver(context, ACTION_NOTIFICATION_OPENED, title, alert, extras),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title)
                .setContentText(alert).setContentIntent(opened).setAutoCancel(true).build());
        context.sendBroadcast(toReceiver(context, ACTION_NOTIFICATION_RECEIVED, title, alert, extras));
        return true;
    }

    private static Intent toReceiver(Context context, String action, String title, String alert, String extras) {
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(EXTRA_EXTRA, extras == null ? "{}" : extras);
        return intent;
    }
}

package com.hikvision.park;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for what the app does on its own threads and on the main looper, with a bounded wait.
 */
public final class AppTests {

    private AppTests() {
    }

    /** Idles the main looper until the activity starts another one; null after the time is up. */
    public static Intent nextStarted(Activity activity, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Idles the main looper until the condition holds or the time is up. */
    public static boolean await(Condition condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** A state the test waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }
}

package com.hikvision.park;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.cloud.api.GlobalVariables;
import com.hikvision.park.common.GlobalApplication;

import standin.msp.MspServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as tests start it: a fresh stand-in server on a free loopback port, the DEBUG_MSP_URL
 * setting pointing at it, the app opened before (no first-run guide), a device location in Beilun
 * and no one logged in, all before GlobalApplication starts.
 */
public class TestApplication extends GlobalApplication {

    public static MspServer server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        try {
            server = MspServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("DEBUG_MSP_URL", "http://127.0.0.1:" + server.getPort() + "/msp/")
                .putInt("APP_OPEN_TIMES", 1).commit(); // not the first open: Home shows no guide
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(29.87);
        location.setLongitude(121.84);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // a fresh app has no session: the GlobalVariables singleton outlives each test
        GlobalVariables.getInstance(this).setToken(null);
        GlobalVariables.getInstance(this).setUserInfo(null);
        super.onCreate();
    }
}

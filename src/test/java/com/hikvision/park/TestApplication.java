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
 * setting pointing at it and a device location in Beilun, all before GlobalApplication starts.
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
                .putString("DEBUG_MSP_URL", "http://127.0.0.1:" + server.getPort() + "/msp/").commit();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(29.87);
        location.setLongitude(121.84);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // The session lives on in the GlobalVariables singleton from an earlier test: each test starts logged out.
        GlobalVariables.getInstance(this).setToken(null);
        GlobalVariables.getInstance(this).setUserInfo(null);
        super.onCreate();
    }
}

// Stand-in for the location SDK (can't be had): reports the device location that Android's LocationManager holds.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.PlaceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Each fix is the newest last known location of the GPS (when the option opens it) or network
 * provider, with its address matched against the places of the data file. Fixes reach the
 * listeners on the main looper: one on start (at once when started on it), one per
 * requestLocation, and one every scan span.
 */
public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final ScanTask scanTask = new ScanTask(this);
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            scan();
        } else {
            handler.post(scanTask);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scanTask);
    }

    /** @return 0 when a fix was asked for, 1 when the client is not started */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new DeliverTask(this));
        return 0;
    }

    void deliver() {
        if (!started) {
            return;
        }
        BDLocation location = locate();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    void scan() {
        deliver();
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(scanTask, option.scanSpan);
        }
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = null;
        Location network = null;
        try {
            if (option.openGps) {
                gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, 0, null);
        }
        Location fix = gps;
        if (fix == null || (network != null && network.getTime() > fix.getTime())) {
            fix = network;
        }
        if (fix == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, 0, null);
        }
        int type = fix == gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        Address address = new Address(null, null, null, null, null);
        PlaceData.Place place = option.needAddress
                ? PlaceData.get().nearest(fix.getLatitude(), fix.getLongitude()) : null;
        if (place != null) {
            address = new Address(place.province, place.city, place.district, place.street,
                    place.address());
        }
        return new BDLocation(type, fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), address);
    }

    /** Delivers a fix and schedules the next one while the scan span asks for more. */
    static class ScanTask implements Runnable {

        final LocationClient client;

        ScanTask(LocationClient client) {
            this.client = client;
        }

        @Override
        public void run() {
            client.scan();
        }
    }

    /** Delivers one requested fix. */
    static class DeliverTask implements Runnable {

        final LocationClient client;

        DeliverTask(LocationClient client) {
            this.client = client;
        }

        @Override
        public void run() {
            client.deliver();
        }
    }
}

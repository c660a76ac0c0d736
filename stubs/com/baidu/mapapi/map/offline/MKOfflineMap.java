// Stand-in for the map SDK (can't be had): offline city maps whose downloads advance on the main looper.
package com.baidu.mapapi.map.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.PlaceData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The download state is shared by every MKOfflineMap of the application, as the maps on the
 * device are. One city downloads at a time, the others wait; each step adds STEP_RATIO percent
 * every STEP_MILLIS and is reported to every listener registered through init.
 */
public class MKOfflineMap {

    /**
     * Simulates offline city-map downloads without any network traffic, where the SDK fetches the
     * map data from its servers. Progress comes from timed steps posted on the main looper, and
     * city lists, sizes and versions come from PlaceData. A finished download only raises the
     * ratio and installed version held in memory; no map data is written.
     */
    public static final int TYPE_DOWNLOAD_UPDATE = 0;

    static final int STEP_RATIO = 10;
    static final long STEP_MILLIS = 100;

    private static Context owner;
    private static LinkedHashMap<Integer, Download> downloads;
    private static List<WeakReference<MKOfflineMapListener>> listeners;
    private static Handler handler;
    private static boolean stepPosted;

    /** The state of one city map on the device. */
    static class Download {
        int cityId;
        int ratio;
        int status;
        /** version being downloaded, or the one on the device once finished */
        int version;
        /** version usable on the device, 0 when none has finished yet */
        int installedVersion;
    }

    private WeakReference<MKOfflineMapListener> registration;

    public boolean init(MKOfflineMapListener listener) {
        store();
        registration = new WeakReference<>(listener);
        listeners.add(registration);
        return true;
    }

    /** Stops reporting to the listener this map was started with; downloads go on. */
    public void destroy() {
        listeners.remove(registration);
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return toRecords(PlaceData.get().cities);
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        ArrayList<PlaceData.City> hot = new ArrayList<>();
        collectHot(PlaceData.get().cities, hot);
        return toRecords(hot);
    }

    public ArrayList<MKOLSearchRecord> searchCity(String cityName) {
        List<PlaceData.City> found = PlaceData.get().findCities(cityName);
        return found.isEmpty() ? null : toRecords(found);
    }

    public boolean start(int cityId) {
        PlaceData.City city = PlaceData.get().findCity(cityId);
        if (city == null || city.size <= 0) {
            return false;
        }
        Download download = store().get(cityId);
        if (download == null) {
            download = new Download();
            download.cityId = cityId;
            download.version = city.version;
            download.status = MKOLUpdateElement.WAITING;
            downloads.put(cityId, download);
        } else if (download.status == MKOLUpdateElement.FINISHED) {
            return false;
        } else if (download.status != MKOLUpdateElement.DOWNLOADING) {
            download.status = MKOLUpdateElement.WAITING;
        }
        advance();
        if (download.status == MKOLUpdateElement.WAITING) {
            notifyLater(TYPE_DOWNLOAD_UPDATE, cityId);
        }
        return true;
    }

    public boolean pause(int cityId) {
        Download download = store().get(cityId);
        if (download == null || (download.status != MKOLUpdateElement.DOWNLOADING
                && download.status != MKOLUpdateElement.WAITING)) {
            return false;
        }
        download.status = MKOLUpdateElement.SUSPENDED;
        advance();
        notifyLater(TYPE_DOWNLOAD_UPDATE, cityId);
        return true;
    }

    public boolean remove(int cityId) {
        boolean removed = store().remove(cityId) != null;
        advance();
        return removed;
    }

    /** Downloads the server's newer version of a finished map; false when there is none. */
    public boolean update(int cityId) {
        PlaceData.City city = PlaceData.get().findCity(cityId);
        Download download = store().get(cityId);
        if (city == null || download == null || download.status != MKOLUpdateElement.FINISHED
                || download.installedVersion >= city.version) {
            return false;
        }
        download.version = city.version;
        download.ratio = 0;
        download.status = MKOLUpdateElement.WAITING;
        advance();
        if (download.status == MKOLUpdateElement.WAITING) {
            notifyLater(TYPE_DOWNLOAD_UPDATE, cityId);
        }
        return true;
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        Download download = store().get(cityId);
        return download == null ? null : toElement(download);
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        if (store().isEmpty()) {
            return null;
        }
        ArrayList<MKOLUpdateElement> elements = new ArrayList<>();
        for (Download download : downloads.values()) {
            elements.add(toElement(download));
        }
        return elements;
    }

    /** The device's maps, loaded from the data file again for each new application. */
    private static LinkedHashMap<Integer, Download> store() {
        Context context = BMapManager.getContext();
        if (downloads == null || owner != context) {
            owner = context;
            downloads = new LinkedHashMap<>();
            listeners = new ArrayList<>();
            handler = new Handler(Looper.getMainLooper());
            stepPosted = false;
            List<PlaceData.Installed> installed = PlaceData.get().installed;
            if (installed != null) {
                for (PlaceData.Installed map : installed) {
                    Download download = new Download();
                    download.cityId = map.id;
                    download.ratio = 100;
                    download.status = MKOLUpdateElement.FINISHED;
                    download.version = map.version;
                    download.installedVersion = map.version;
                    downloads.put(map.id, download);
                }
            }
        }
        return downloads;
    }

    /** Lets the first waiting city download when none is, and keeps the steps going. */
    static void advance() {
        Download current = null;
        for (Download download : downloads.values()) {
            if (download.status == MKOLUpdateElement.DOWNLOADING) {
                current = download;
                break;
            }
        }
        if (current == null) {
            for (Download download : downloads.values()) {
                if (download.status == MKOLUpdateElement.WAITING) {
                    download.status = MKOLUpdateElement.DOWNLOADING;
                    current = download;
                    notifyLater(TYPE_DOWNLOAD_UPDATE, download.cityId);
                    break;
                }
            }
        }
        if (current != null && !stepPosted) {
            stepPosted = true;
            handler.postDelayed(new StepTask(downloads), STEP_MILLIS);
        }
    }

    /** One step of the running download. */
    static void step() {
        stepPosted = false;
        for (Download download : downloads.values()) {
            if (download.status == MKOLUpdateElement.DOWNLOADING) {
                // Each step adds STEP_RATIO percent whatever the city's size, so going from 0 to
                // 100 takes ten steps of STEP_MILLIS, about one second. In the SDK, progress
                // follows the bytes actually received.
                download.ratio = Math.min(100, download.ratio + STEP_RATIO);
                if (download.ratio == 100) {
                    download.status = MKOLUpdateElement.FINISHED;
                    download.installedVersion = download.version;
                }
                notifyListeners(TYPE_DOWNLOAD_UPDATE, download.cityId);
                break;
            }
        }
        advance();
    }

    static void notifyLater(int type, int param) {
        handler.post(new NotifyTask(downloads, type, param));
    }

    static void notifyListeners(int type, int param) {
        for (WeakReference<MKOfflineMapListener> ref : new ArrayList<>(listeners)) {
            MKOfflineMapListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                listener.onGetOfflineMapState(type, param);
            }
        }
    }

    private static MKOLUpdateElement toElement(Download download) {
        PlaceData.City city = PlaceData.get().findCity(download.cityId);
        MKOLUpdateElement element = new MKOLUpdateElement();
        element.cityID = download.cityId;
        element.cityName = city.name;
        element.ratio = download.ratio;
        element.status = download.status;
        element.update = download.installedVersion > 0 && download.installedVersion < city.version;
        element.serversize = (int) city.size;
        element.size = (int) (city.size * download.ratio / 100);
        return element;
    }

    private static void collectHot(List<PlaceData.City> cities, List<PlaceData.City> hot) {
        if (cities == null) {
            return;
        }
        for (PlaceData.City city : cities) {
            if (city.hot) {
                hot.add(city);
            }
            collectHot(city.children, hot);
        }
    }

    private static ArrayList<MKOLSearchRecord> toRecords(List<PlaceData.City> cities) {
        ArrayList<MKOLSearchRecord> records = new ArrayList<>();
        for (PlaceData.City city : cities) {
            MKOLSearchRecord record = new MKOLSearchRecord();
            record.cityID = city.id;
            record.cityName = city.name;
            record.cityType = city.type;
            record.dataSize = city.size;
            if (city.children != null) {
                record.childCities = toRecords(city.children);
                for (MKOLSearchRecord child : record.childCities) {
                    record.dataSize += child.dataSize;
                }
            }
            records.add(record);
        }
        return records;
    }

    /** Runs one download step, unless the application it was posted for has gone. */
    static class StepTask implements Runnable {

        final Object store;

        StepTask(Object store) {
            this.store = store;
        }

        @Override
        public void run() {
            if (store == downloads) {
                step();
            }
        }
    }

    /** Reports one state change to the listeners. */
    static class NotifyTask implements Runnable {

        final Object store;
        final int type;
        final int param;

        NotifyTask(Object store, int type, int param) {
            this.store = store;
            this.type = type;
            this.param = param;
        }

        @Override
        public void run() {
            if (store == downloads) {
                notifyListeners(type, param);
            }
        }
    }
}

/*
 * Drives the city list screen, owning the offline-map SDK object, a location provider and the
 * cached OfflineMapInfo list built from the SDK's search records. Attaching a view starts
 * location. locateCity reads one address and retries once after a second through a Timer and the
 * presenter's handler. It stops the provider once it has a city or gives up. Taps on a city or on
 * the current-city label end in dispatchDownloadState, which reads the SDK's update info for that
 * city id and tells the view which prompt to show.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.location.Address;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.hikvision.common.util.Cn2Spell;
import com.hikvision.common.util.SizeConverter;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.bean.OfflineMapInfo;
import com.hikvision.park.common.third.baidumap.BDLocationProvider;

import java.util.ArrayList;
import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * 离线地图城市列表界面控制器
 */
public class OfflineMapCityListPresenter extends BasePresenter
        implements MKOfflineMapListener {

    final static Logger LOG = Logger.getLogger(OfflineMapCityListPresenter.class);

    /**
     * Shared with the CityListLoader that loadCityList starts; once the list is non-empty,
     * loadCityList does nothing more.
     */
    ArrayList<OfflineMapInfo> cityList = new ArrayList<>();
    MKOfflineMap offlineMap;
    private BDLocationProvider locationProvider;
    /**
     * 当前定位到的所在城市名
     *
     * @see BDLocationProvider
     */
    private String locatedCity;
    /**
     * 定位是否重试过
     */
    private boolean locateRetried = false;
    /**
     * Created in the constructor, so posted retries run on the thread that built the presenter.
     */
    final Handler handler;

    public OfflineMapCityListPresenter(Context context) {
        super(context);
        offlineMap = new MKOfflineMap();
        // Registers this presenter as the SDK listener; onGetOfflineMapState ignores every event.
        offlineMap.init(this);
        locationProvider = new BDLocationProvider();
        locationProvider.init(getContext());
        handler = new Handler();
    }

    @Override
    protected void attachView(Object view) {
        attachCityListView((OfflineMapCityListContract.CityListView) view);
    }

    protected void attachCityListView(final OfflineMapCityListContract.CityListView view) {
        super.attachView(view);
        // Each attach allows one fresh retry and restarts location; detachView stops it again.
        locateRetried = false;
        locationProvider.start();
    }

    @Override
    protected void detachView() {
        super.detachView();
        locationProvider.stop();
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {

    }

    public void downloadLocatedCity() {
        if (TextUtils.isEmpty(locatedCity)) {
            LOG.warn("Located city is empty");
            return;
        }
        boolean has = false;
        OfflineMapInfo currCityInfo = null;
        // Matches on the exact city name and takes the first match; a located name that differs in
        // any character from every entry gives the no-map toast.
        for (OfflineMapInfo mapInfo : cityList) {
            if (TextUtils.equals(mapInfo.getCityName(), locatedCity)) {
                has = true;
                currCityInfo = mapInfo;
                break;
            }
        }
        if (has) {
            dispatchDownloadState(currCityInfo);
        } else {
            ((OfflineMapCityListContract.CityListView) getView()).showCurrCityNoMap();
        }
    }

    public void onCityClicked(int position) {
        if (null == cityList || cityList.size() == 0 || cityList.size() < position) {
            LOG.warn("position is bigger than list size");
            return;
        }
        OfflineMapInfo cityInfo = cityList.get(position);
        dispatchDownloadState(cityInfo);
    }

    public void startDownload(OfflineMapInfo mapInfo) {
        // Starts the SDK download by city id without checking status; callers choose that through
        // dispatchDownloadState.
        offlineMap.start(mapInfo.getCityId());
    }

    public void locateCity() {
        // Reads the provider's address right after update; a null address or an empty city counts
        // as a miss.
        locationProvider.update();
        Address address = locationProvider.getLocationAddress();
        if (address == null || TextUtils.isEmpty(address.city)) {
            // Misses get exactly one retry per attach: the first schedules another try a second
            // later, and the second shows the failure and stops the provider.
            if (!locateRetried) {
                locateRetried = true;
                scheduleLocateRetry();
            } else {
                ((OfflineMapCityListContract.CityListView) getView()).showLocateFailed();
                locationProvider.stop();
            }
        } else {
            locatedCity = address.city;
            ((OfflineMapCityListContract.CityListView) getView()).showCurrentCity(locatedCity);
            locationProvider.stop();
        }
    }

    private void scheduleLocateRetry() {
        Timer timer = new Timer();
        LocateRetryTask task = new LocateRetryTask(this);
        timer.schedule(task, 1000);
    }

    public void loadCityList() {
        // The list stays cached for the presenter's life, so later resumes don't reload it.
        if (cityList.size() > 0) {
            return;
        }
        new Thread(new CityListLoader(this)).start();
    }

    OfflineMapInfo toOfflineMapInfo(MKOLSearchRecord mkolSearchRecord) {
        OfflineMapInfo mapInfo = new OfflineMapInfo();
        mapInfo.setCityId(mkolSearchRecord.cityID);
        mapInfo.setCityName(mkolSearchRecord.cityName);
        // The letter comes from Cn2Spell, upper-cased, and its char code becomes the header id: a
        // first letter of B gives header 66, which groups all B cities.
        String firstLetter = Cn2Spell.getPinYinFirstLetter(mkolSearchRecord.cityName).toUpperCase();
        mapInfo.setFirstLetter(firstLetter);
        mapInfo.setHeaderId((int) firstLetter.charAt(0));
        mapInfo.setMapSize(mkolSearchRecord.dataSize);
        mapInfo.setMapSizeUnitStr(SizeConverter.formatDataSize(mkolSearchRecord.dataSize));
        return mapInfo;
    }

    private void dispatchDownloadState(OfflineMapInfo info) {
        // A null result sends the view straight to the download confirm.
        MKOLUpdateElement updateInfo = offlineMap.getUpdateInfo(info.getCityId());
        if (updateInfo == null) {
            ((OfflineMapCityListContract.CityListView) getView()).showDownloadConfirm(info);
        } else {
            int status = updateInfo.status;
            // Status codes are grouped as written: 1 to 3 give the downloading tip, 4 and 10 the
            // already-downloaded toast, 5 to 9 the redownload prompt, and any other value the
            // plain confirm.
            if (1 == status
                    || 2 == status
                    || 3 == status) {
                ((OfflineMapCityListContract.CityListView) getView()).showDownloadingTip();
            } else if (4 == status
                    || 10 == status) {
                ((OfflineMapCityListContract.CityListView) getView()).showAlreadyDownloaded();
            } else if (7 == status
                    || 5 == status
                    || 6 == status
                    || 8 == status
                    || 9 == status) {
                ((OfflineMapCityListContract.CityListView) getView()).showRedownloadConfirm(info);
            } else {
                ((OfflineMapCityListContract.CityListView) getView()).showDownloadConfirm(info);
            }
        }
    }
}

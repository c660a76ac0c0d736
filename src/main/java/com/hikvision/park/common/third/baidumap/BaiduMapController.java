/*
 * Drives one map screen's map, location and geocoding, and forwards their events to the host
 * through IMapControlBridge. Periodic fixes arrive through MapLocationListener into
 * onReceiveLocation, which updates the my-location layer and userLatLng. The first good fix
 * recentres the map. Parking markers are tracked two ways: a list in insertion order and a map by
 * park id. selectedMarker records one selected marker, and navi uses it as its destination. Map
 * status changes are reduced to centre and integer-zoom changes before the bridge is called, and
 * reverse geocoding answers come back through onGetReverseGeoCodeResult. initLocationClient and
 * initMap must run before the other calls, because the fields they set are used without null
 * checks.
 */
package com.hikvision.park.common.third.baidumap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.helper.NaviHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 百度地图控制器，地图和定位事件经 IMapControlBridge 回调给界面。
 * 中心点改变（首次定位后移到用户位置、拖动、搜索后移动）都回调 onMapCenterDragged。
 */
public class BaiduMapController implements IBaseMapController, BaiduMap.OnMarkerClickListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMapDoubleClickListener,
        BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {

    private static final Logger log = Logger.getLogger(BaiduMapController.class);

    private final Activity activity;
    private final IMapControlBridge bridge;
    private LocationClient locationClient;
    private MapView mapView;
    private BaiduMap baiduMap;
    private GeoCoder geoCoder;

    /**
     * 按添加顺序保存，下标即 getMarkerExtraInfo 的 position
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Keyed by park id. A repeated id replaces the entry here while markers keeps both, so id
     * lookups reach only the latest marker.
     */
    private final Map<Integer, Marker> markersById = new HashMap<>();
    private Marker selectedMarker;

    private LatLng userLatLng;
    /**
     * 收到定位结果后是否把地图移到用户位置，首次定位时为 true
     */
    private boolean centerOnLocation = true;
    /**
     * The centre last reported to the bridge. It is null until the first status change finishes,
     * so that first change is always reported.
     */
    private LatLng lastCenter;
    /**
     * Starts at -1 so the first finished status change reports its zoom level.
     */
    private int lastZoom = -1;

    /**
     * The host must be both an Activity and an IMapControlBridge. The same object is stored twice:
     * once for context and strings, once for event callbacks.
     */
    private <T extends Activity & IMapControlBridge> BaiduMapController(T host) {
        this.activity = host;
        this.bridge = host;
    }

    /**
     * 每个地图界面一个控制器
     */
    public static <T extends Activity & IMapControlBridge> BaiduMapController getInstance(T host) {
        return new BaiduMapController(host);
    }

    @Override
    public void initLocationClient() {
        locationClient = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        // With a 5000 ms scan span the SDK delivers a fix about every five seconds while started,
        // each one passing through MapLocationListener to onReceiveLocation.
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new MapLocationListener(this));
    }

    @Override
    public void startLocationClient() {
        // initLocationClient must have run, or locationClient is still null.
        locationClient.start();
    }

    @Override
    public void stopLocationClient() {
        locationClient.stop();
    }

    @Override
    public void initMap(MapView mapView) {
        // Must run before any map, marker or geocoding call, since those use baiduMap and geoCoder
        // directly.
        this.mapView = mapView;
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapDoubleClickListener(this);
        baiduMap.setOnMapStatusChangeListener(this);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void resumeMap() {
        mapView.onResume();
    }

    @Override
    public void pauseMap() {
        mapView.onPause();
    }

    @Override
    public void destroyMap() {
        // The geocoder is released before the map view, which destroyMap tears down last.
        geoCoder.destroy();
        mapView.onDestroy();
    }

    void onReceiveLocation(BDLocation location) {
        // baiduMap is null before initMap, so fixes arriving that early are dropped and logged the
        // same way as failed fixes.
        if (baiduMap == null || !BDLocationProvider.isLocated(location)) {
            log.warn("Location failed, type : " + (location == null ? null : location.getLocType()));
            return;
        }
        // Feeds the my-location layer enabled in initMap, and its accuracy circle comes from the
        // fix radius.
        baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius())
                .latitude(location.getLatitude()).longitude(location.getLongitude()).build());
        userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        bridge.onUserLocationChanged(userLatLng.latitude, userLatLng.longitude);
        // Only the first good fix, or the first one after resetLocation found no position,
        // recentres the map. Later periodic fixes do not move it.
        if (centerOnLocation) {
            centerOnLocation = false;
            setMapCenterPosition(userLatLng.latitude, userLatLng.longitude);
        }
    }

    @Override
    public void setMapCenterPosition(double latitude, double longitude) {
        // Animates only the centre and leaves the zoom unchanged. The bridge learns the new centre
        // from onMapStatusChangeFinish when the animation ends.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    @Override
    public void resetLocation() {
        if (userLatLng != null) {
            setMapCenterPosition(userLatLng.latitude, userLatLng.longitude);
        } else {
            // 还没有定位结果，等下一次定位结果到达后再移动
            centerOnLocation = true;
            locationClient.requestLocation();
        }
    }

    @Override
    public void zoomout() {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    @Override
    public void reverseGeoCode(double latitude, double longitude) {
        // Asynchronous: the answer arrives in onGetReverseGeoCodeResult.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
    }

    @Override
    public void addMarker(double latitude, double longitude, Bitmap bitmap, Bundle extraInfo, int parkId) {
        MarkerOptions options = new MarkerOptions().position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).extraInfo(extraInfo);
        // For MarkerOptions, addOverlay returns the marker it added.
        Marker marker = (Marker) baiduMap.addOverlay(options);
        // Appending makes the marker's index its position for getMarkerExtraInfo, so position 0 is
        // the first marker added since the last clear.
        markers.add(marker);
        markersById.put(parkId, marker);
    }

    @Override
    public void changeMarker(int parkId, Bitmap bitmap, Bundle extraInfo) {
        // Unknown park ids are ignored without logging.
        Marker marker = markersById.get(parkId);
        if (marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            marker.setExtraInfo(extraInfo);
        }
    }

    @Override
    public void clearAllOverlay() {
        // baiduMap.clear removes every overlay, so the lists and the selection are reset too;
        // otherwise the lookups would keep returning removed markers.
        baiduMap.clear();
        markers.clear();
        markersById.clear();
        selectedMarker = null;
    }

    @Override
    public void selectMarker(int parkId, Bitmap bitmap) {
        Marker marker = markersById.get(parkId);
        if (marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            // Only one marker is tracked as selected. Selecting another one leaves the previous
            // marker's icon as it was, and only restoreSelectedMarker swaps an icon back.
            selectedMarker = marker;
        }
    }

    @Override
    public void restoreSelectedMarker(int parkId, Bitmap bitmap) {
        Marker marker = markersById.get(parkId);
        if (marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        // The selection is cleared even when parkId is unknown or names a marker other than the
        // selected one.
        selectedMarker = null;
    }

    @Override
    public boolean isMarkerSelected(int parkId) {
        // Compares references. An unknown parkId yields null from the map, and the non-null check
        // stops null matching null when nothing is selected.
        return selectedMarker != null && selectedMarker == markersById.get(parkId);
    }

    @Override
    public Bundle getSelectedMarkerExtraInfo() {
        return selectedMarker == null ? null : selectedMarker.getExtraInfo();
    }

    @Override
    public Bundle getMarkerExtraInfo(int position) {
        // With three markers, positions 0 to 2 return extra info, while 3 or -1 return null.
        if (position < 0 || position >= markers.size()) {
            return null;
        }
        return markers.get(position).getExtraInfo();
    }

    @Override
    public Bundle getMarkerExtraInfoById(int parkId) {
        Marker marker = markersById.get(parkId);
        return marker == null ? null : marker.getExtraInfo();
    }

    @Override
    public void navi() {
        // Needs both ends: the start is the last fix stored by onReceiveLocation, and the end is
        // the selected marker's position.
        if (selectedMarker == null || userLatLng == null) {
            log.warn("Navi needs a selected marker and the user location");
            return;
        }
        LatLng end = selectedMarker.getPosition();
        // The start gets a localized label. The end name is null, so NaviHelper sends only the
        // destination's coordinates.
        NaviHelper.startNavi(activity, activity.getString(R.string.self_location),
                userLatLng.latitude, userLatLng.longitude, null, end.latitude, end.longitude);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extraInfo = marker.getExtraInfo();
        // Returning false for a marker without extra info leaves the click unconsumed and the
        // bridge uncalled.
        if (extraInfo == null) {
            return false;
        }
        bridge.onMarkerClick(extraInfo);
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        bridge.onMapClick(latLng.latitude, latLng.longitude);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unconsumed by this controller.
        return false;
    }

    @Override
    public void onMapDoubleClick(LatLng latLng) {
        bridge.onMapDoubleClick(latLng.latitude, latLng.longitude);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LatLng center = mapStatus.target;
        // The doubles are compared exactly, so any change at all counts as a move. A zoom-only
        // gesture that keeps the same centre is not reported.
        if (lastCenter == null || lastCenter.latitude != center.latitude
                || lastCenter.longitude != center.longitude) {
            lastCenter = center;
            bridge.onMapCenterDragged(center.latitude, center.longitude);
        }
        // The cast truncates, so 15.8 becomes 15, and a change from 15.2 to 15.8 triggers no
        // callback.
        int zoom = (int) mapStatus.zoom;
        if (zoom != lastZoom) {
            lastZoom = zoom;
            bridge.onMapZoomChanged(zoom);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Null results and any error code are logged and dropped, so the bridge hears only
        // successful lookups.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            log.warn("Reverse geo code failed");
            return;
        }
        // The city comes from the address detail, and the address is the result's full address
        // string.
        bridge.onGetReverseGeoCoderResult(result.getAddressDetail().city, result.getAddress());
    }
}

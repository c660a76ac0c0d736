/*
 * Shows one point on a Baidu map: onCreate reads the coordinates from the arguments, onCreateView
 * inflates the map view and sets its limits, and onMapLoaded centres the map on the point and
 * drops a marker there.
 */
package com.hikvision.park.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseFragment;

public class DisplayLocationFragment extends BaseFragment implements BaiduMap.OnMapLoadedCallback {

    private MapView mapView;

    private double latitude;

    private double longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments must be non-null, which DisplayLocationActivity provides; absent keys fall
        // back to 0.0.
        latitude = bundle.getDouble("latitude", 0.0);
        longitude = bundle.getDouble("longitude", 0.0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_display_location, container, false);
        mapView = (MapView) view.findViewById(R.id.map_view);
        initMap();
        return view;
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        BaiduMap baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(false);
        float minMapLevel = baiduMap.getMinZoomLevel();
        float maxMapLevel = baiduMap.getMaxZoomLevel();
        // Keeps the maximum zoom but raises the minimum by five levels, so a range of 4 to 21
        // would become 9 to 21 and the widest views are unreachable.
        baiduMap.setMaxAndMinZoomLevel(maxMapLevel, minMapLevel + 5);
        mapView.showZoomControls(false);
        // Zooming, centring and the marker are deferred to onMapLoaded so they are applied to a
        // map that has finished loading.
        baiduMap.setOnMapLoadedCallback(this);
    }

    @Override
    public void onResume() {
        setToolBarTitle(getString(R.string.parking_location));
        super.onResume();
    }

    @Override
    public void onMapLoaded() {
        BaiduMap baiduMap = mapView.getMap();
        // Zooms three levels short of the maximum before animating the centre to the stored point.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(baiduMap.getMaxZoomLevel() - 3.0f));
        LatLng location = new LatLng(latitude, longitude);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(location));
        BitmapDescriptor marker = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_park_location);
        OverlayOptions overlayOptions = new MarkerOptions().icon(marker).position(location);
        baiduMap.addOverlay(overlayOptions);
    }

}

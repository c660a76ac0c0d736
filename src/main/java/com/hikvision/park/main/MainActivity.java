/*
 * Drives the nearby-parking map screen by wiring a map controller and a NearbyParkPresenter to the
 * map, a search screen and a swipeable pager of parking-lot cards. The presenter pushes park lists
 * into showNearbyParks and updateNearbyParks. These draw one marker per park and store each park's
 * list index in the marker's bundle. Marker taps use that index to turn the pager, and
 * ParkInfoPageListener maps pager pages back to markers. The map controller holds the selection,
 * and restoreSelectedMarker must run before selectMarker so the old marker is redrawn unselected.
 * Lifecycle methods pause and resume the map, the location client and the refresh timer together.
 */
package com.hikvision.park.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.InfinitePagerAdapter;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.InfiniteViewPager;
import com.hikvision.park.bag.universal.UniversalBagOrderCreateActivity;
import com.hikvision.park.beilun.R;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.base.BaseMvpActivity;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.bean.SearchElement;
import com.hikvision.park.common.dialog.PackageDialog;
import com.hikvision.park.common.third.baidumap.BaiduMapController;
import com.hikvision.park.common.third.baidumap.IBaseMapController;
import com.hikvision.park.common.third.baidumap.IMapControlBridge;
import com.hikvision.park.coupon.ParkingLotCouponListActivity;
import com.hikvision.park.detail.ParkingDetailActivity;
import com.hikvision.park.main.parkinglist.ParkingListActivity;
import com.hikvision.park.main.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class MainActivity extends BaseMvpActivity implements IMapControlBridge, ParkInfoViewPagerAdapter
    .ItemClickListener, MainContract.MainView {

  /**
   * Package-private so ParkInfoPageListener can log through it.
   */
  static final Logger LOGGER = Logger.getLogger(MainActivity.class);
  /**
   * Shared with ParkInfoPageListener, which reads marker bundles and the current selection through
   * it.
   */
  IBaseMapController mapController;
  /**
   * Null until the first showNearbyParks call builds the pager; showNoNearbyParks checks for that
   * before notifying.
   */
  InfinitePagerAdapter pagerAdapter;

  private LatLng searchLatLng; // 选择的地址经纬度
  private String locateCity; // 选择的地址所在的城市
  private TextView poleLocationTv;
  private InfiniteViewPager parkInfoViewPager;
  private TranslateAnimation slideAnimation;

  /**
   * Returns the NearbyParkPresenter made by createMainPresenter, and every cast of mPresenter in
   * this class relies on that type.
   */
  @Override
  public BasePresenter createPresenter() {
    return createMainPresenter();
  }

  @Override protected void initVariables() {
    mapController = BaiduMapController.getInstance(this);
    mapController.initLocationClient();
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    setContentView(R.layout.activity_main);
    setupToolbar();
    poleLocationTv = (TextView) findViewById(R.id.pole_location_tv);
    MapView mapView = (MapView) findViewById(R.id.mapview);
    mapController.initMap(mapView);
  }

  @Override protected void loadData() {
  }

  /**
   * Android delivers this before onResume, so a place picked in SearchActivity (request code 100,
   * the same code showSearch uses) is stored here and consumed by onResume. Latitude and longitude
   * arrive as strings and are parsed with Double.valueOf.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 100 && resultCode == RESULT_OK) {
      SearchElement searchElement = (SearchElement) data.getSerializableExtra("search_element");
      if (searchElement != null) {
        searchLatLng = new LatLng(Double.valueOf(searchElement.getLatitude()),
            Double.valueOf(searchElement.getLongitude()));
      } else {
        LOGGER.error("Can not get search element");
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override protected void onResume() {
    super.onResume();
    mapController.resumeMap();
    mapController.startLocationClient();
    // Clearing searchLatLng after centering stops later resumes from recentring on the same place.
    // Here the refresh timer is started only in the else branch, and showNearbyParks also starts
    // it.
    if (searchLatLng != null) {
      // 搜索选择地址后
      mapController.setMapCenterPosition(searchLatLng.latitude, searchLatLng.longitude);
      searchLatLng = null;
    } else {
      // 选中停车场时返回刷新该停车场
      if (mapController.getSelectedMarkerExtraInfo() != null) {
        ((NearbyParkPresenter) mPresenter).refreshNearby();
      }
      ((NearbyParkPresenter) mPresenter).startRefreshTimer();
    }
  }

  /**
   * Stops the map, location updates and the refresh timer together so no refresh runs while the
   * screen is hidden; onResume restarts them.
   */
  @Override protected void onPause() {
    super.onPause();
    mapController.pauseMap();
    mapController.stopLocationClient();
    ((NearbyParkPresenter) mPresenter).stopRefreshTimer();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    mapController.destroyMap();
  }

  public NearbyParkPresenter createMainPresenter() {
    return new NearbyParkPresenter(this);
  }

  private void setupToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
  }

  public void exit(View view) {
    finish();
  }

  public void showParkingList(View view) {
    ((NearbyParkPresenter) mPresenter).showParkingList2();
  }

  public void showSearch(View view) {
    Intent intent = new Intent(this, SearchActivity.class);
    // A null or empty city is sent as an empty string so the extra is never null.
    if (TextUtils.isEmpty(locateCity)) {
      locateCity = "";
    }
    intent.putExtra("locate_city", locateCity);
    startActivityForResult(intent, 100);
  }

  public void showUserLocation(View view) {
    mapController.resetLocation();
  }

  /**
   * Unselects the previous marker and highlights the tapped one. It then turns the pager to the
   * card at the marker's list_position, sliding the pager in if it is hidden.
   */
  @Override public void onMarkerClick(Bundle extraInfo) {
    restoreSelectedMarker();
    selectMarker(extraInfo);
    int position = extraInfo.getInt("list_position");
    showParkInfoAt(position);
  }

  /**
   * Redraws the marker from its bundle with the selected flag true. Missing keys fall back to 0
   * free spaces, not short, not offline and type 0, and the offline flag is passed inverted.
   */
  void selectMarker(Bundle extraInfo) {
    int parkId = extraInfo.getInt("park_id");
    int leftSpaceNum = extraInfo.getInt("left_space_num", 0);
    boolean isShort = extraInfo.getBoolean("is_short", false);
    boolean isOffline = extraInfo.getBoolean("is_offline", false);
    int parkingType = extraInfo.getInt("parking_type", 0);
    Bitmap bitmap = MarkerBitmapHelper.createMarkerBitmap(getResources(), isShort, !isOffline,
        leftSpaceNum, true, parkingType);
    mapController.selectMarker(parkId, bitmap);
  }

  /**
   * Does nothing when no marker is selected. Otherwise it rebuilds the selected marker's bitmap
   * from the same bundle keys as selectMarker but with the selected flag false, so only the
   * highlight changes.
   */
  final void restoreSelectedMarker() {
    if (mapController.getSelectedMarkerExtraInfo() != null) {
      Bundle lastSelectedMarkerExtraInfo = mapController.getSelectedMarkerExtraInfo();
      int parkId = lastSelectedMarkerExtraInfo.getInt("park_id");
      int leftSpaceNum = lastSelectedMarkerExtraInfo.getInt("left_space_num", 0);
      boolean isShort = lastSelectedMarkerExtraInfo.getBoolean("is_short", false);
      boolean isOffline = lastSelectedMarkerExtraInfo.getBoolean("is_offline", false);
      int parkingType = lastSelectedMarkerExtraInfo.getInt("parking_type", 0);
      Bitmap bitmap = MarkerBitmapHelper.createMarkerBitmap(getResources(), isShort, !isOffline,
          leftSpaceNum, false, parkingType);
      mapController.restoreSelectedMarker(parkId, bitmap);
    }
  }

  /**
   * Does nothing before setupParkInfoPager has run, and that method also creates slideAnimation,
   * so the pager null check covers the animation too. Reset and clearAnimation make the slide
   * replay from its start each time the hidden pager reappears.
   */
  private void showParkInfoAt(int position) {
    if (parkInfoViewPager != null) {
      parkInfoViewPager.setCurrentItem(position);
      if (!parkInfoViewPager.isShown()) {
        slideAnimation.reset();
        parkInfoViewPager.clearAnimation();
        parkInfoViewPager.startAnimation(slideAnimation);
        parkInfoViewPager.setVisibility(View.VISIBLE);
      }
    }
  }

  private void initSlideAnimation() {
    // Moves the view on the Y axis from one full height of itself below its place up to its place,
    // with no X movement, so the card pager slides up from the bottom over 300 ms.
    slideAnimation = new TranslateAnimation(
        TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
        0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF,
        0.0f
    );
    slideAnimation.setDuration(300);
    slideAnimation.setAnimationListener(new SlideAnimationListener(this));
  }

  private void hideParkInfo() {
    if (parkInfoViewPager != null) {
      parkInfoViewPager.setVisibility(View.GONE);
    }
  }

  /**
   * Tapping empty map deselects the marker and hides the card pager without animation.
   */
  @Override public void onMapClick(double latitude, double longitude) {
    restoreSelectedMarker();
    hideParkInfo();
  }

  @Override public void onMapDoubleClick(double latitude, double longitude) {
    mapController.zoomout();
  }

  /**
   * locateCity is kept for the search screen, while the global locate city is written only when it
   * differs from the stored one.
   */
  @Override public void onGetReverseGeoCoderResult(String city, String address) {
    if (poleLocationTv != null) {
      poleLocationTv.setText(address);
    }

    this.locateCity = city;
    String currentCity = GlobalVariables.getInstance(MainActivity.this).getLocateCity();
    if (!TextUtils.equals(currentCity, city)) {
      GlobalVariables.getInstance(MainActivity.this).setLocateCity(city);
    }
  }

  /**
   * A dragged map center refreshes the address label through reverse geocoding and drops the card
   * and the selection. The presenter then searches for parks around the new center.
   */
  @Override public void onMapCenterDragged(double latitude, double longitude) {
    mapController.reverseGeoCode(latitude, longitude);
    hideParkInfo();
    restoreSelectedMarker();
    ((NearbyParkPresenter) mPresenter).searchNearby(latitude, longitude);
  }

  @Override public void onUserLocationChanged(double latitude, double longitude) {

  }

  @Override public void onMapZoomChanged(int zoom) {

  }

  /**
   * The pager adapter is built from the first list passed here, and later calls only notify it of
   * changes. All markers are cleared and redrawn unselected, and each bundle's list_position
   * equals the park's index; for example, the third park gets 2, which is the page onMarkerClick
   * turns to.
   */
  @Override public void showNearbyParks(List<ParkingItemViewModel> parks) {
    if (pagerAdapter == null) {
      setupParkInfoPager(parks);
    } else {
      pagerAdapter.notifyDataSetChanged();
    }

    mapController.clearAllOverlay();
    int position = 0;
    for (ParkingItemViewModel park : parks) {
      Bundle extraInfo = buildMarkerBundle(park, position);
      Bitmap markerBitmap = MarkerBitmapHelper.createMarkerBitmap(getResources(),
          park.isShort.get(), !park.offline.get(), park.leftSpaces.get(),
          false, park.parkingType.get());
      // Coordinates come as strings and are parsed with Double.valueOf. The park id is passed
      // along so getMarkerExtraInfoById and changeMarker can later find the marker by id.
      mapController.addMarker(Double.valueOf(park.latitude.get()), Double.valueOf(park.longitude.get()), markerBitmap,
          extraInfo, park.parkId.get());
      position++;
    }
    ((NearbyParkPresenter) mPresenter).startRefreshTimer();
  }

  /**
   * selectMarker, restoreSelectedMarker, updateNearbyParks and ParkInfoPageListener read back the
   * keys written here.
   */
  private Bundle buildMarkerBundle(ParkingItemViewModel park, int position) {
    Bundle extraInfo = new Bundle();
    extraInfo.putInt("park_id", park.parkId.get());
    extraInfo.putInt("left_space_num", park.leftSpaces.get());
    extraInfo.putInt("list_position", position);
    extraInfo.putBoolean("is_short", park.isShort.get());
    extraInfo.putBoolean("is_offline", park.offline.get());
    extraInfo.putInt("parking_type", park.parkingType.get());
    return extraInfo;
  }

  @Override public void showNoNearbyParks() {
    if (pagerAdapter != null) {
      pagerAdapter.notifyDataSetChanged();
    }
    mapController.clearAllOverlay();
    ToastUtils.showShortToast(this, R.string.no_nearby_parks, false);
  }

  /**
   * Redraws existing markers in place instead of rebuilding them, so a refresh keeps the
   * selection; the selected park id, 0 when nothing is selected, decides which bitmap is
   * highlighted. Parks without a marker are skipped. Only the space count and the short and
   * offline flags are rewritten in the bundle, so list_position and parking_type keep their old
   * values.
   */
  @Override public void updateNearbyParks(List<ParkingItemViewModel> parkingItemViewModels) {
    Bundle selectedMarkerExtraInfo = mapController.getSelectedMarkerExtraInfo();
    int selectedId = selectedMarkerExtraInfo != null ? selectedMarkerExtraInfo.getInt("park_id", 0) : 0;
    for (ParkingItemViewModel parkingItem : parkingItemViewModels) {
      Bitmap markerBitmap;
      markerBitmap = MarkerBitmapHelper.createMarkerBitmap(getResources(),
          parkingItem.isShort.get(), !parkingItem.offline.get(), parkingItem.leftSpaces.get(),
          parkingItem.parkId.get() == selectedId, parkingItem.parkingType.get());
      Bundle extraInfo = mapController.getMarkerExtraInfoById(parkingItem.parkId.get());
      if (extraInfo != null) {
        extraInfo.putInt("left_space_num", parkingItem.leftSpaces.get());
        extraInfo.putBoolean("is_short", parkingItem.isShort.get());
        extraInfo.putBoolean("is_offline", parkingItem.offline.get());
        mapController.changeMarker(parkingItem.parkId.get(), markerBitmap, extraInfo);
      }
    }
  }

  @Override public void showParkingList(ArrayList<ParkingInfo> parkingInfos) {
    Intent intent = new Intent(this, ParkingListActivity.class);
    intent.putExtra("parking_info_list", parkingInfos);
    startActivity(intent);
  }

  /**
   * Wraps the adapter in InfinitePagerAdapter so the pager can wrap around, and
   * ParkInfoPageListener reduces page positions back using the real count.
   */
  public void setupParkInfoPager(List<ParkingItemViewModel> parks) {
    parkInfoViewPager = (InfiniteViewPager) findViewById(
        R.id.parking_info_view_pager);
    ParkInfoViewPagerAdapter adapter = new ParkInfoViewPagerAdapter(parks);
    adapter.setItemClickListener(this);

    // 用InfinitePagerAdapter包装
    pagerAdapter = new InfinitePagerAdapter(adapter);
    parkInfoViewPager.setOffscreenPageLimit(2);
    parkInfoViewPager.setAdapter(pagerAdapter);
    parkInfoViewPager.addOnPageChangeListener(new ParkInfoPageListener(this));
    initSlideAnimation();
  }

  @Override public void showBagNotSupported() {
    ToastUtils.showShortToast(this, getString(R.string.parking_lot_not_support_bag), false);
  }

  @Override public void showCouponNotAvailable() {
    ToastUtils.showShortToast(this, getString(R.string.parking_lot_no_coupon), false);
  }

  /**
   * The dialog reports a picked index to PackagePickListener, which opens the book order with the
   * package at that index.
   */
  @Override public void showPackageDialog(final ParkingInfo parkingInfo, final List<BasePackage> packages) {
    PackageDialog packageDialog = new PackageDialog(this, parkingInfo.getParkId(),
        2, getString(R.string.book_parking_space),
        packages, getSupportFragmentManager(), null);
    packageDialog.setPickResultListener(new PackagePickListener(this, parkingInfo, packages));
    packageDialog.show();
  }

  /**
   * Passes the park and the chosen package's duration and price to the book order screen in one
   * nested bundle.
   */
  void openBookOrder(ParkingInfo parkingInfo, BasePackage bp) {
    Intent intent = new Intent(this, BookOrderCreateActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("parking_id", parkingInfo.getParkId());
    bundle.putString("parking_name", parkingInfo.getParkingName());
    bundle.putString("parking_addr", parkingInfo.getParkingAddr());
    bundle.putInt("duration", bp.getDuration());
    bundle.putInt("price", bp.getPrice());
    intent.putExtra("book_order_create_bundle", bundle);
    startActivity(intent);
  }

  @Override public void showBookNotSupported() {
    ToastUtils.showShortToast(this, getString(R.string.parking_lot_not_support_book), false);
  }

  @Override public void showBindPlateFirst() {
    ToastUtils.showShortToast(this, R.string.bind_plate_first, false);
  }

  @Override public void showParkingOffline() {
    ToastUtils.showShortToast(this, getString(R.string.parking_lot_offline), false);
  }

  @Override public void showNotOperating() {
    ToastUtils.showShortToast(this, getString(R.string.parking_lot_not_operating), false);
  }

  @Override public void showCouponList(Integer parkId) {
    Intent intent = new Intent(this, ParkingLotCouponListActivity.class);
    intent.putExtra("park_id", parkId);
    startActivity(intent);
  }

  @Override public void openBagOrder() {
    Intent intent = new Intent(this, UniversalBagOrderCreateActivity.class);
    startActivity(intent);
  }

  @Override public void onBagClicked(Integer parkId) {
    ((NearbyParkPresenter) mPresenter).onBagClick(parkId);
  }

  @Override public void onCouponClicked(Integer parkId) {
    ((NearbyParkPresenter) mPresenter).onParkingSelected(parkId);
  }

  @Override public void onBookClicked(Integer parkId) {
    ((NearbyParkPresenter) mPresenter).onBookClick(parkId);
  }

  /**
   * Navigation ignores parkId and leaves the target to the map controller.
   */
  @Override public void onNaviClicked(Integer parkId) {
    mapController.navi();
  }

  @Override public void onDetailClicked(Integer parkId) {
    Intent intent = new Intent(this, ParkingDetailActivity.class);
    intent.putExtra("park_id", parkId);
    startActivity(intent);
  }

  @Override public void showLoading() {
    showLoadingDialog("", true);
  }

  @Override public void hideLoading() {
    hideLoadingDialog();
  }

  @Override public void showServerOrNetworkError() {
    ToastUtils.showShortToast(this, R.string.server_or_network_error, false);
  }

  @Override public void showNetworkNotConnected() {
    ToastUtils.showShortToast(this, R.string.network_not_connected, false);
  }

  @Override public void showApiError(String errorMsg) {
    ToastUtils.showShortToast(this, errorMsg, false);
  }
}

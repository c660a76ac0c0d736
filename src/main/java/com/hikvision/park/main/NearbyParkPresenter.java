/*
 * Holds the nearby-park state for the main map view and drives its requests: searchNearby fetches
 * parks that NearbySearchCallback loads into parkingInfos and parkingItems, refreshNearby merges a
 * repeat search via NearbyUpdateCallback, and startRefreshTimer has RefreshTimerTask call
 * refreshLeftSpaces every 15 seconds. Coupon, bag and booking actions must pass checkParkingAction
 * first. attachView must run before any request, since it creates the subscriptions composite.
 */
package com.hikvision.park.main;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.GlobalVariables;
import com.cloud.api.R;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.log4j.Logger;

public class NearbyParkPresenter extends BasePresenter<MainContract.MainView> {

    static final Logger log = Logger.getLogger(NearbyParkPresenter.class);

    /**
     * 从服务器请求的ParkingInfo集合
     */
    final ArrayList<ParkingInfo> parkingInfos = new ArrayList<>();

    /**
     * View models in the same order as parkingInfos; LeftSpaceCallback updates parkingInfos by the
     * index of each item here, so both lists must be rebuilt together.
     */
    final List<ParkingItemViewModel> parkingItems = new ArrayList<>();

    /**
     * Coordinates of the last searchNearby call; refreshNearby does nothing while this is null.
     */
    private LatLng location;

    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * A cancelled java.util.Timer cannot schedule again, so startRefreshTimer replaces it instead
     * of reusing it.
     */
    private Timer refreshTimer = new Timer();

    public NearbyParkPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(MainContract.MainView view) {
        super.attachView(view);
        // A request added after a composite is unsubscribed is cancelled at once, so each attach
        // needs a fresh composite.
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    protected void detachView() {
        super.detachView();
        subscriptions.unsubscribe();
    }

    public void searchNearby(double lat, double lon) {
        location = new LatLng(lat, lon);
        // Drops any in-flight search or left-space request so that a late response cannot
        // overwrite the new result, and stops the periodic refresh; startRefreshTimer must be
        // called again to resume it.
        if (subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        refreshTimer.cancel();
        subscriptions.add(mApi.mapNearbySearch(String.valueOf(lat), String.valueOf(lon))
                .subscribe(newSubscriber(new NearbySearchCallback(this), getView(), false)));
    }

    public void refreshNearby() {
        if (location != null) {
            if (subscriptions.hasSubscriptions()) {
                subscriptions.unsubscribe();
                subscriptions = new rx.subscriptions.CompositeSubscription();
            }
            refreshTimer.cancel();
            // This is the same reset as in searchNearby, but the result is merged into the
            // existing lists rather than rebuilding them.
            subscriptions.add(mApi.mapNearbySearch(String.valueOf(location.latitude),
                    String.valueOf(location.longitude))
                    .subscribe(newSubscriber(new NearbyUpdateCallback(this), getView(), false)));
        }
    }

    /**
     * Server flags use 1 for yes and any other value for no, except offline, which is true for
     * anything other than isOnline == 1.
     */
    void fillItem(ParkingItemViewModel item, ParkingInfo parkingInfo) {
        item.parkId.set(parkingInfo.getParkId());
        item.parkingType.set(parkingInfo.getParkingType());
        item.parkingName.set(parkingInfo.getParkingName());
        item.parkingAddr.set(parkingInfo.getParkingAddr());
        item.totalSpaces.set(parkingInfo.getTotalParkingSpaceNum());
        item.leftSpaces.set(parkingInfo.getLeftParkingSpaceNum());
        item.latitude.set(parkingInfo.getLatitude());
        item.longitude.set(parkingInfo.getLongitude());
        item.canBeBagged.set(parkingInfo.getCanBeBaged() == 1);
        item.canBeBooked.set(parkingInfo.getCanBeBooked() == 1);
        item.hasCoupon.set(parkingInfo.getHasCoupon() == 1);
        item.offline.set(parkingInfo.getIsOnline() != 1);
        item.operating.set(parkingInfo.getIsOperating() == 1);
        item.isShort.set(parkingInfo.getIsShort() == 1);
        item.distanceText.set(formatDistance(parkingInfo.getDistance()));
    }

    /**
     * Copies only the changeable details; the target's park id, type, coordinates and distance
     * stay as they were.
     */
    void copyParkingInfo(ParkingInfo target, ParkingInfo src) {
        target.setParkingName(src.getParkingName());
        target.setParkingAddr(src.getParkingAddr());
        target.setTotalParkingSpaceNum(src.getTotalParkingSpaceNum());
        target.setLeftParkingSpaceNum(src.getLeftParkingSpaceNum());
        target.setCanBeBaged(src.getCanBeBaged());
        target.setCanBeBooked(src.getCanBeBooked());
        target.setHasCoupon(src.getHasCoupon());
        target.setIsOnline(src.getIsOnline());
        target.setIsOperating(src.getIsOperating());
        target.setIsShort(src.getIsShort());
    }

    public void showParkingList2() {
        getView().showParkingList(parkingInfos);
    }

    public void startRefreshTimer() {
        if (parkingInfos.size() > 0) {
            refreshTimer.cancel();
            refreshTimer = new Timer();
            // The first refresh comes after 15 s and then every 15 s, on the Timer's own thread;
            // nothing is scheduled while the list is empty.
            refreshTimer.schedule(new RefreshTimerTask(this), 15 * 1000, 15 * 1000);
        }
    }

    public void stopRefreshTimer() {
        refreshTimer.cancel();
    }

    public void onParkingSelected(Integer parkId) {
        if (checkParkingAction(parkId, 1)) {
            getView().showCouponList(parkId);
        }
    }

    public void onBookClick(Integer parkId) {
        if (checkParkingAction(parkId, 3)) {
            if (!isPlateBound()) {
                getView().showBindPlateFirst();
                log.warn("plate not binded");
                return;
            }

            getView().showLoading();
            // Registered through the base class's addSubscription rather than the subscriptions
            // composite, so a new search does not cancel a pending package request.
            addSubscription(mApi.getBookPackageInfo(parkId)
                    .subscribe(newSubscriber(new BookPackageCallback(this, parkId), getView(), false)));
        }
    }

    public void onBagClick(Integer parkId) {
        if (checkParkingAction(parkId, 2)) {
            if (!isPlateBound()) {
                getView().showBindPlateFirst();
                log.warn("plate not binded");
                return;
            }
            getView().openBagOrder();
        }
    }

    /**
     * Runs on the refresh Timer's thread. It asks for the counts of every listed park at once,
     * e.g. ids 3, 7 and 9 are sent as "3,7,9"; when there are no parks, the timer is stopped
     * instead.
     */
    final void refreshLeftSpaces() {
        if (parkingInfos.size() > 0) {
            subscriptions.add(mApi.getLeftParkingSpaceNum(joinParkIds(parkingInfos))
                    .subscribe(newSubscriber(new LeftSpaceCallback(this), getView(), false)));
        } else {
            refreshTimer.cancel();
        }
    }

    private String joinParkIds(List<ParkingInfo> parkingInfos) {
        StringBuilder sb = new StringBuilder();
        for (ParkingInfo info : parkingInfos) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(info.getParkId());
        }
        return sb.toString();
    }

    ParkingItemViewModel createItem(ParkingInfo parkingInfo) {
        ParkingItemViewModel item = new ParkingItemViewModel();
        fillItem(item, parkingInfo);
        return item;
    }

    private String formatDistance(int distance) {
        if (distance < 1000) {
            return distance + getContext().getResources().getString(R.string.metres);
        } else {
            // Distances of 1000 m and more are shown in km with one decimal, truncated: 1234
            // becomes 1234/100 = 12 and then 1.2, and 1999 gives 1.9.
            return (float) (distance / 100) / 10
                    + getContext().getResources().getString(R.string.kilo_metres);
        }
    }

    /**
     * Reports the first failed check to the view, in this order: park known, online, operating,
     * the capability for actionType (1 coupon, 2 bag, 3 booking; other codes skip this check),
     * then login. So a logged-out user sees an offline or closed message first.
     */
    private boolean checkParkingAction(int parkId, int actionType) {
        ParkingInfo info = findParkingInfo(parkId);
        if (info == null) {
            log.error("Parking info is null");
            return false;
        }

        if (info.getIsOnline() != 1) {  // 未联网
            getView().showParkingOffline();
            return false;
        } else if (info.getIsOperating() != 1) {    // 未营业
            getView().showNotOperating();
            return false;
        } else {    // 运行中
            if (actionType == 1) {   // 优惠券
                if (info.getHasCoupon() != 1) {
                    getView().showCouponNotAvailable();
                    return false;
                }
            } else if (actionType == 2) {    // 包月
                if (info.getCanBeBaged() != 1) {
                    getView().showBagNotSupported();
                    return false;
                }
            } else if (actionType == 3) { // 预定
                if (info.getCanBeBooked() != 1) {
                    getView().showBookNotSupported();
                    return false;
                }
            }

            if (!isLoggedIn()) {
                getView().navigateToLogin();
                return false;
            }

            return true;
        }
    }

    ParkingInfo findParkingInfo(int parkId) {
        for (ParkingInfo info : parkingInfos) {
            // The Integer id is unboxed and compared by value; the first match wins, and null
            // means the id is no longer listed.
            if (info.getParkId() == parkId) {
                return info;
            }
        }
        return null;
    }

    private boolean isPlateBound() {
        PlateInfo plateInfo = GlobalVariables.getInstance(getContext()).getUserInfo().getPlateInfo();
        // A plate counts as bound only when plate info exists and its number is non-empty.
        return !(plateInfo == null || TextUtils.isEmpty(plateInfo.getPlateNo()));
    }
}

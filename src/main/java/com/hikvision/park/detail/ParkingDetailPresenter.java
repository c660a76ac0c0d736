/*
 * Presenter for the parking detail screen: attaching a view immediately loads the lot's details,
 * and the cached ParkingInfo from that load drives every later action. Collecting, sharing,
 * location and navigation do nothing until that info is present, while coupon, bag and booking
 * actions first pass checkAvailable, which also sends guests to login. Requests are added as
 * subscriptions with callback actions that update the shared view model and cached info.
 */
package com.hikvision.park.detail;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;

import org.apache.log4j.Logger;

public class ParkingDetailPresenter extends BasePresenter {

    private static final Logger logger = Logger.getLogger(ParkingDetailPresenter.class);

    /**
     * Shared with the callback actions: ParkingDetailLoadCallback fills it and CollectCallback
     * updates it.
     */
    DetailViewModel viewModel;

    /**
     * Null until the first detail load succeeds; the guards below rely on that.
     */
    ParkingInfo parkingInfo;

    private Integer parkId;

    public ParkingDetailPresenter(Context context) {
        super(context);
    }

    /**
     * Loading starts on every attach, so setParkId has to be called before the view is attached.
     */
    protected void attachDetailView(ParkingDetailContract.ParkingDetailView detailView) {
        super.attachView(detailView);
        loadDetail();
    }

    @Override
    protected void attachView(Object baseView) {
        attachDetailView((ParkingDetailContract.ParkingDetailView) baseView);
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    /**
     * 加载停车场详情信息
     */
    public void loadDetail() {
        // parkId must have been set before loading
        com.google.common.base.Preconditions.checkNotNull(parkId);
        ((ParkingDetailContract.ParkingDetailView) getView()).showLoading();
        // The view is told to show loading before the request; the ParkingDetailLoadCallback
        // passed here consumes the ParkingInfo it emits.
        addSubscription(mApi.getParkingDetailInfo(parkId)
                .subscribe(newSubscriber(new ParkingDetailLoadCallback(this), (IBaseView) getView(), false)));
    }

    /**
     * Login is checked first, before the info guard; the cached isCollected flag picks the
     * request, 0 collecting and any other value removing the collection.
     */
    public void toggleCollect() {
        if (!isLoggedIn()) {
            ((ParkingDetailContract.ParkingDetailView) getView()).navigateToLogin();
            return;
        }
        if (parkingInfo != null) {
            ((ParkingDetailContract.ParkingDetailView) getView()).showLoading();
            if (parkingInfo.getIsCollected() == 0) {
                addSubscription(mApi.collectParkingLot(parkId)
                        .subscribe(newSubscriber(new CollectCallback(this), (IBaseView) getView(), false)));
            } else {
                addSubscription(mApi.deleteParkingLotCollection(parkId)
                        .subscribe(newSubscriber(new CollectCompleteAction(this), (IBaseView) getView(), false)));
            }
        }
    }

    public void share() {
        if (parkingInfo != null) {
            ((ParkingDetailContract.ParkingDetailView) getView())
                    .showShareDialog(parkId, parkingInfo.getParkingName());
        }
    }

    /**
     * The cached coordinates are strings and must parse as decimals, or Double.valueOf throws
     * NumberFormatException.
     */
    public void navigateToLocation() {
        if (parkingInfo != null) {
            ((ParkingDetailContract.ParkingDetailView) getView())
                    .showDisplayLocation(Double.valueOf(parkingInfo.getLatitude()),
                            Double.valueOf(parkingInfo.getLongitude()));
        }
    }

    public void navigateToNavi() {
        if (parkingInfo != null) {
            ((ParkingDetailContract.ParkingDetailView) getView())
                    .navigateToNavi(parkingInfo.getParkingName(),
                            parkingInfo.getLatitude(), parkingInfo.getLongitude());
        }
    }

    public void navigateToCoupons() {

        if (!checkAvailable(1)) {
            return;
        }

        if (parkingInfo.getHasCoupon() == 1) {
            ((ParkingDetailContract.ParkingDetailView) getView()).navigateToCoupons(parkId);
        } else {
            ((ParkingDetailContract.ParkingDetailView) getView()).showNoCoupon();
        }
    }


    /**
     * Order: availability and login through checkAvailable(3), then plate binding, then the
     * package request, whose result PackageListAction handles.
     */
    public void createBookOrder() {

        if (!checkAvailable(3)) {
            return;
        }

        if (!isPlateBound()) {
            ((ParkingDetailContract.ParkingDetailView) getView()).showBindPlateFirst();
            logger.warn("plate not binded");
            return;
        }

        if (parkingInfo.getCanBeBooked() == 1) {
            ((ParkingDetailContract.ParkingDetailView) getView()).showLoading();
            addSubscription(mApi.getBookPackageInfo(parkId)
                    .subscribe(newSubscriber(new PackageListAction(this), (IBaseView) getView(), false)));
        } else {
            ((ParkingDetailContract.ParkingDetailView) getView()).showBookNotSupported();
        }
    }


    /**
     * Same gates as booking with type 2, but on success it goes straight to the bag order screen
     * with no request.
     */
    public void createBagOrder() {
        if (!checkAvailable(2)) {
            return;
        }

        if (!isPlateBound()) {
            ((ParkingDetailContract.ParkingDetailView) getView()).showBindPlateFirst();
            logger.warn("plate not binded");
            return;
        }

        ((ParkingDetailContract.ParkingDetailView) getView()).navigateToBagOrder();
    }

    // type: 1 coupon, 2 bag, 3 booking
    private boolean checkAvailable(int type) {
        // Checks run in a fixed order and the first failure decides the message: missing info (log
        // only), offline, not operating, the type's feature flag, then login. Example: an online,
        // operating lot with getCanBeBaged 0 and type 2 shows the bag-not-supported toast and
        // returns false before login is checked; an unknown type skips the feature check.
        boolean result = true;
        if (parkingInfo == null) {
            logger.error("Park detail info is null");
            result = false;
        } else if (parkingInfo.getIsOnline() != 1) {
            ((ParkingDetailContract.ParkingDetailView) getView()).showParkingOffline();
            result = false;
        } else if (parkingInfo.getIsOperating() != 1) {
            ((ParkingDetailContract.ParkingDetailView) getView()).showNotOperating();
            result = false;
        } else {
            if (type == 1) {
                if (parkingInfo.getHasCoupon() != 1) {
                    ((ParkingDetailContract.ParkingDetailView) getView()).showNoCoupon();
                    return false;
                }
            } else if (type == 2) {
                if (parkingInfo.getCanBeBaged() != 1) {
                    ((ParkingDetailContract.ParkingDetailView) getView()).showBagNotSupported();
                    return false;
                }
            } else if (type == 3) {
                if (parkingInfo.getCanBeBooked() != 1) {
                    ((ParkingDetailContract.ParkingDetailView) getView()).showBookNotSupported();
                    return false;
                }
            }

            if (!isLoggedIn()) {
                ((ParkingDetailContract.ParkingDetailView) getView()).navigateToLogin();
                result = false;
            }
        }
        return result;
    }

    /**
     * Reads the plate from the globally held user info; a null plate or an empty plate number
     * counts as unbound.
     */
    private boolean isPlateBound() {
        PlateInfo plateInfo = GlobalVariables.getInstance(getContext()).getUserInfo().getPlateInfo();
        return plateInfo != null && !TextUtils.isEmpty(plateInfo.getPlateNo());
    }
}

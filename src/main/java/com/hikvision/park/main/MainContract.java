/*
 * Declares the calls the nearby-parks presenter makes on its view, which MainActivity implements.
 * They cover listing or refreshing parks, the empty case, package and coupon flows and refusal
 * messages.
 */
package com.hikvision.park.main;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface MainContract {

  interface MainView extends IBaseView {

    void showNoNearbyParks();

    void showPackageDialog(ParkingInfo parkingInfo, List<BasePackage> bookPackageList);

    void showCouponList(Integer parkId);

    void showNearbyParks(List<ParkingItemViewModel> parks);

    void showBagNotSupported();

    void updateNearbyParks(List<ParkingItemViewModel> parkingItemViewModels);

    void showCouponNotAvailable();

    void showBookNotSupported();

    void showBindPlateFirst();

    void showParkingOffline();

    void showNotOperating();

    void openBagOrder();

    /**
     * Receives full ParkingInfo objects for ParkingListActivity, unlike the view-model lists
     * above.
     */
    void showParkingList(ArrayList<ParkingInfo> parkingInfos);
  }

}

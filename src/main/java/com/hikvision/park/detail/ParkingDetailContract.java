/*
 * Declares the calls the parking detail presenter makes on its view. They cover showing the detail
 * model, collect and share results, location and navigation, coupons and packages, and a set of
 * notices shown instead of an action.
 */
package com.hikvision.park.detail;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class ParkingDetailContract {

    /**
     * View side of the parking detail screen, driven by ParkingDetailPresenter and its callbacks.
     */
    interface ParkingDetailView extends IBaseView {
        void showParkingDetail(DetailViewModel model);

        void showCollectSuccess();

        void showCollectCanceled();

        void showShareDialog(Integer parkId, String parkName);

        /**
         * Coordinates arrive as Doubles here but as Strings in navigateToNavi.
         */
        void showDisplayLocation(Double latitude, Double longitude);

        void navigateToNavi(String parkName, String latitude, String longitude);

        void navigateToCoupons(Integer parkId);

        void showNoCoupon();

        /**
         * Receives the park's info together with the package list to choose from.
         */
        void showPackageDialog(ParkingInfo parkingInfo, List<BasePackage> packages);

        void showBagNotSupported();

        void showBookNotSupported();

        void showBindPlateFirst();

        void showParkingOffline();

        void showNotOperating();

        void navigateToBagOrder();
    }
}

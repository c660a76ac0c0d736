/*
 * Declares the view callbacks the booking presenter drives: showing list contents, reporting a
 * location failure, and opening the parking detail or search screens.
 */
package com.hikvision.park.bookparking;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.IBaseView;

import java.util.ArrayList;

public class BookParkingContract {

    interface BookParkingView extends IBaseView {

        void showNearbyParkings(ArrayList<ParkingInfo> parkingInfoList);

        void openParkingDetail(Integer parkId);

        void showLocationFailed();

        void showBookableParkings(ArrayList<ParkingInfo> parkingInfoList);

        void openSearch(String locateCity);

    }


}

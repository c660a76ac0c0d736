/*
 * Declares the calls the parking list presenter makes on its view: show the initial list, redraw
 * it after an in-place sort, and open a lot's detail.
 */
package com.hikvision.park.main.parkinglist;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class ParkingListContract {

    interface View2 extends IBaseView {

        void showParkingList(List<ParkingInfo> parkingInfos);

        void refreshList();

        void openParkingDetail(Integer parkId);
    }
}

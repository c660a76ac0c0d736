/*
 * Contract for the search-result screen: besides IBaseView's callbacks, its view must display a
 * list of parking lots.
 */
package com.hikvision.park.bookparking.searchparkingresult;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class SearchParkingResultContract {
    interface SearchResultView extends IBaseView {
        void showParkingList(List<ParkingInfo> parkingList);
    }
}

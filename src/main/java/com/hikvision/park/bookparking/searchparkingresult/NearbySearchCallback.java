/*
 * RxJava success action for the nearby-parking request: it casts the emitted value to a DataList
 * of ParkingInfo and passes the inner list to the presenter's attached view for display.
 */
package com.hikvision.park.bookparking.searchparkingresult;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.generic.DataList;

class NearbySearchCallback implements rx.functions.Action1 {
    final SearchParkingPresenter presenter;

    NearbySearchCallback(SearchParkingPresenter p) {
        presenter = p;
    }

    @Override
    public void call(Object o) {
        onParkingListLoaded((DataList<ParkingInfo>) o);
    }

    public void onParkingListLoaded(DataList<ParkingInfo> dataList) {
        ((SearchParkingResultContract.SearchResultView) presenter.getView()).showParkingList(dataList.getList());
    }
}

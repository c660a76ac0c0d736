package com.hikvision.park.bookparking;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.generic.DataList;

class NearbyListCallback implements rx.functions.Action1 {

    final BookParkingListPresenter presenter;

    NearbyListCallback(BookParkingListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onNearbyLoaded((DataList<ParkingInfo>) o);
    }

    public void onNearbyLoaded(DataList<ParkingInfo> nearbyList) {
        // Clearing the flag makes later tab-2 visits reuse nearbyParkings instead of fetching.
        // Results replace the contents of the existing list in place, keeping the same list object.
        presenter.nearbyPending = false;
        presenter.nearbyParkings.clear();
        presenter.nearbyParkings.addAll(nearbyList.getList());
        ((BookParkingContract.BookParkingView) presenter.getView()).showNearbyParkings(presenter.nearbyParkings);
    }
}

/*
 * Handles the recommended list response: it empties both source lists, refills them from the
 * response, then hands bookableParkings to the view, which also builds the list adapter.
 */
package com.hikvision.park.bookparking;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.generic.DataList;

class RecommendListCallback implements rx.functions.Action1 {

    final BookParkingListPresenter presenter;

    RecommendListCallback(BookParkingListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onRecommendLoaded((DataList<ParkingInfo>) o);
    }

    public void onRecommendLoaded(DataList<ParkingInfo> recommendList) {
        // Clearing first keeps a repeated response from duplicating entries.
        presenter.partnerParkings.clear();
        presenter.bookableParkings.clear();
        presenter.splitParkingsBySource(recommendList.getList());
        ((BookParkingContract.BookParkingView) presenter.getView()).showBookableParkings(presenter.bookableParkings);
    }
}

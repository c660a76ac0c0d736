/*
 * Loads a fresh nearby-search result into the presenter, replacing parkingInfos and rebuilding one
 * view model per park in the same order, then shows either the list or the no-parks state.
 */
package com.hikvision.park.main;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.generic.DataList;

class NearbySearchCallback implements rx.functions.Action1 {

    final NearbyParkPresenter presenter;

    NearbySearchCallback(NearbyParkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onNearbyResult((DataList) o);
    }

    public void onNearbyResult(DataList<ParkingInfo> dataList) {
        // The list is cleared before the emptiness check, so an empty result also leaves no parks
        // for actions, and the next refreshLeftSpaces tick cancels the timer.
        presenter.parkingInfos.clear();
        if (dataList != null && dataList.getList() != null && dataList.getList().size() > 0) {

            presenter.parkingInfos.addAll(dataList.getList());

            presenter.parkingItems.clear();
            for (ParkingInfo info : presenter.parkingInfos) {
                ParkingItemViewModel item = presenter.createItem(info);
                presenter.parkingItems.add(item);
            }
            presenter.getView().showNearbyParks(presenter.parkingItems);
        } else {
            presenter.getView().showNoNearbyParks();
        }
    }

}

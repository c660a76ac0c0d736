/*
 * Applies a periodic left-space response to the presenter's current park list. It updates the
 * online, operating, left-space and shortage values in both the view models and the matching
 * ParkingInfo records, then redraws the list; an empty or null response shows the no-parks state
 * instead.
 */
package com.hikvision.park.main;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.generic.DataList;

import java.util.List;

class LeftSpaceCallback implements rx.functions.Action1 {

    final NearbyParkPresenter presenter;

    LeftSpaceCallback(NearbyParkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onLeftSpaceResult((DataList) o);
    }

    public void onLeftSpaceResult(DataList<ParkingInfo> dataList) {
        if (dataList != null && dataList.getList() != null && dataList.getList().size() > 0) {

            List<ParkingInfo> updateParkingInfos = dataList.getList();

            // k walks parkingInfos in step with parkingItems, so the two lists must hold the same
            // parks in the same order, as NearbySearchCallback builds them; e.g. items A, B, C
            // with a response of [C] update index 2.
            int k = 0;
            for (ParkingItemViewModel itemViewModel : presenter.parkingItems) {
                for (ParkingInfo p : updateParkingInfos) {
                    if (p.getParkId().intValue() != itemViewModel.parkId.get().intValue()) {
                        continue;
                    }

                    itemViewModel.offline.set(p.getIsOnline() != 1);
                    itemViewModel.operating.set(p.getIsOperating() == 1);
                    itemViewModel.leftSpaces.set(p.getLeftParkingSpaceNum());
                    itemViewModel.isShort.set(p.getIsShort() == 1);

                    presenter.parkingInfos.get(k).setIsOnline(p.getIsOnline());
                    presenter.parkingInfos.get(k).setIsOperating(p.getIsOperating());
                    presenter.parkingInfos.get(k).setLeftParkingSpaceNum(p.getLeftParkingSpaceNum());
                    presenter.parkingInfos.get(k).setIsShort(p.getIsShort());

                    break;
                }

                k++;
            }

            presenter.getView().updateNearbyParks(presenter.parkingItems);
        } else {
            presenter.getView().showNoNearbyParks();
        }
    }

}

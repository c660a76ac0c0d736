/*
 * Merges a repeat nearby search into the presenter's current lists in place, so existing view
 * models keep their identity and bound views update through their observable fields.
 */
package com.hikvision.park.main;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.generic.DataList;

class NearbyUpdateCallback implements rx.functions.Action1 {

    final NearbyParkPresenter presenter;

    NearbyUpdateCallback(NearbyParkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onUpdateResult((DataList) o);
    }

    public void onUpdateResult(DataList<ParkingInfo> dataList) {
        if (dataList != null && dataList.getList() != null && dataList.getList().size() > 0) {
            // Only parks that are already listed are touched: new ids in the response are ignored
            // and absent ones are kept, and nothing is sent to the view directly.
            for (ParkingInfo newData : dataList.getList()) {
                for (ParkingInfo oldData : presenter.parkingInfos) {
                    if (oldData.getParkId().intValue() == newData.getParkId().intValue()) {
                        presenter.copyParkingInfo(oldData, newData);
                    }
                }

                for (ParkingItemViewModel item : presenter.parkingItems) {
                    if (item.parkId.get().intValue() == newData.getParkId().intValue()) {
                        presenter.fillItem(item, newData);
                    }
                }
            }
        } else {
            NearbyParkPresenter.log.warn("No park nearby when update nearby search");
        }
    }

}

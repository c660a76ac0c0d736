/*
 * Handles the plate list response by refilling the presenter's list in place, syncing the user's
 * stored plate, and passing the list to the view.
 */
package com.hikvision.park.user.platelist;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.PlateInfo;
import com.cloud.api.generic.DataList;

class PlateLoadCallback implements rx.functions.Action1 {

    final PlateListPresenter presenter;

    PlateLoadCallback(PlateListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onPlatesLoaded((DataList<PlateInfo>) o);
    }

    public void onPlatesLoaded(DataList<PlateInfo> result) {
        presenter.plateList.clear();
        if (result.getList() != null && result.getList().size() > 0) {
            presenter.plateList.addAll(result.getList());
            // The first plate in the response is the one synced to the user info, whatever its
            // default flag.
            PlateInfo plateInfo = result.getList().get(0);
            presenter.updateUserPlate(plateInfo);
        } else {
            // A null or empty list clears the plate on the current user info object.
            GlobalVariables.getInstance(presenter.getContext()).getUserInfo().setPlateInfo(null);
        }
        presenter.getView().showPlates(presenter.plateList);
    }
}

/*
 * Success action for the detail request: it caches the returned ParkingInfo on the presenter,
 * copies its values into the presenter's view model, creating that model on first use, and hands
 * the model to the view to render.
 */
package com.hikvision.park.detail;

import com.cloud.api.bean.ParkingInfo;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class ParkingDetailLoadCallback implements Action1 {

    final ParkingDetailPresenter presenter;

    ParkingDetailLoadCallback(ParkingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleParkingInfo((ParkingInfo) o);
    }

    public void handleParkingInfo(ParkingInfo result) {
        presenter.parkingInfo = result;
        // Created once and reused on later loads, so repeated loads and CollectCallback update the
        // same instance.
        if (presenter.viewModel == null) {
            presenter.viewModel = new DetailViewModel();
        }
        presenter.viewModel.parkingCount.set(result.getParkId());
        presenter.viewModel.parkName.set(result.getParkingName());
        presenter.viewModel.parkCode.set(result.getParkingAddr());
        presenter.viewModel.totalSpaces.set(result.getTotalParkingSpaceNum());
        presenter.viewModel.price.set(result.getLeftParkingSpaceNum());
        presenter.viewModel.rating.set(result.getTotalBookSpaceNum());
        presenter.viewModel.collectCount.set(result.getLeftBookSpaceNum());
        // Integer flags become booleans by comparing with 1, so any other value, including 0,
        // reads as false.
        presenter.viewModel.showPhone.set(result.getCanBeBaged() == 1);
        presenter.viewModel.showNavigation.set(result.getCanBeBooked() == 1);
        presenter.viewModel.showCharge.set(result.getHasCoupon() == 1);
        presenter.viewModel.collected.set(result.getIsCollected() == 1);
        presenter.viewModel.loading.set(result.getIsOnline() == 1);
        presenter.viewModel.showReserve.set(result.getIsOperating() == 1);
        presenter.viewModel.phone.set(result.getLatitude());
        presenter.viewModel.address.set(result.getLongitude());
        presenter.viewModel.description.set(result.getChargingRule());
        presenter.viewModel.freeSpaces.set(result.getParkingType());
        // Image URLs are replaced only when the lot has pictures; otherwise the model's list is
        // left untouched and the view falls back to a placeholder page when it holds none.
        if (result.getPics() != null && result.getPics().size() > 0) {
            List<String> imageUrls = new ArrayList<>();
            for (ParkingInfo.Pic pic : result.getPics()) {
                imageUrls.add(pic.getPicUrl());
            }
            presenter.viewModel.setImageUrls(imageUrls);
        }

        ((ParkingDetailContract.ParkingDetailView) presenter.getView())
                .showParkingDetail(presenter.viewModel);
    }
}

/*
 * Success action for the collect request: it flags the lot as collected in both the presenter's
 * view model and the cached ParkingInfo, so the next toggleCollect takes the delete branch, then
 * shows the success toast.
 */
package com.hikvision.park.detail;

import rx.functions.Action1;

class CollectCallback implements Action1 {

    final ParkingDetailPresenter presenter;

    CollectCallback(ParkingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleCollectResult((Void) o);
    }

    public void handleCollectResult(Void result) {
        presenter.viewModel.collected.set(true);
        presenter.parkingInfo.setIsCollected(1);
        ((ParkingDetailContract.ParkingDetailView) presenter.getView()).showCollectSuccess();
    }
}

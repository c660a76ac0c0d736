/*
 * Success callback for a collect request on the parking detail screen: it clears the collected
 * flag in both the bound view model and the presenter's parking info, then tells the view the
 * collection was canceled.
 */
package com.hikvision.park.detail;

class CollectCompleteAction implements rx.functions.Action1<Void> {

    final ParkingDetailPresenter presenter;

    CollectCompleteAction(ParkingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void result) {
        onCollectUpdated(result);
    }

    public void onCollectUpdated(Void result) {
        presenter.viewModel.collected.set(false);
        presenter.parkingInfo.setIsCollected(0);
        ((ParkingDetailContract.ParkingDetailView) presenter.getView()).showCollectCanceled();
    }

}

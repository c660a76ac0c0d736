/*
 * Applies one record-detail response to the presenter and view, then decides whether a refresh
 * should pay. It fills the view model, syncs the pay-record list and updates complaint
 * availability. It also stops polling once parking is finished, and at the end stores the record
 * as the presenter's current one.
 */
package com.hikvision.park.park;

import com.cloud.api.bean.ParkRecordInfo;

class ParkRecordInfoAction implements rx.functions.Action1<ParkRecordInfo> {

    final ParkRecordDetailPresenter presenter;
    final boolean shouldAutoPay;

    ParkRecordInfoAction(final ParkRecordDetailPresenter presenter, boolean shouldAutoPay) {
        super();
        this.presenter = presenter;
        this.shouldAutoPay = shouldAutoPay;
    }

    @Override
    public void call(ParkRecordInfo recordInfo) {
        applyRecordInfo(recordInfo);
    }

    public void applyRecordInfo(ParkRecordInfo recordInfo) {
        ParkRecordDetailContract.View2 view = (ParkRecordDetailContract.View2) presenter.getView();
        // The first response creates the model and hands it to the view, replacing the placeholder
        // from onCreateView; later responses update the same observable fields.
        if (presenter.viewModel == null) {
            presenter.viewModel = new ParkRecordDetailViewModel();
            presenter.fillViewModel(presenter.viewModel, recordInfo);
            view.setViewModel(presenter.viewModel);
        } else {
            presenter.fillViewModel(presenter.viewModel, recordInfo);
        }
        // An empty or missing list leaves the rows already shown.
        if (recordInfo.getPayRecords() != null && recordInfo.getPayRecords().size() > 0) {
            if (presenter.payRecords.size() == 0) {
                presenter.payRecords.addAll(recordInfo.getPayRecords());
                view.showPayRecords(presenter.payRecords);
            } else {
                presenter.payRecords.clear();
                presenter.payRecords.addAll(recordInfo.getPayRecords());
                view.notifyPayRecordsChanged();
            }
        }

        // Any complaint state other than null or 3 makes the complaint menu item available.
        boolean isComplainAvailable = (recordInfo.getComplainState() != null
                && recordInfo.getComplainState() != 3);
        view.setComplainState(isComplainAvailable);

        if (recordInfo.getShouldPayLeft() == null || recordInfo.getShouldPayLeft() < 0) {
            view.showRefreshFail();
        } else {
            // Compares against the previous record, still in presenter.recordInfo because it is
            // replaced only at the end. Example: previous 500 and new 500 opens payment, while new
            // 600 shows the change prompt. Equal amounts of 0 create a balance order directly.
            if (shouldAutoPay && recordInfo.getIsFinished() == 0) {
                if (presenter.recordInfo.getShouldPayLeft().intValue() == recordInfo.getShouldPayLeft().intValue()) {
                    if (recordInfo.getShouldPayLeft() == 0) {
                        presenter.payBill();
                    } else {
                        view.showPaymentDialog3(recordInfo);
                    }
                } else {
                    view.showChangePrompt(recordInfo);
                }
            }
        }
        if (recordInfo.getIsFinished() == 1) {
            presenter.stopPolling();
        }
        // Must stay last so the comparison above sees the old amount.
        presenter.recordInfo = recordInfo;
    }
}

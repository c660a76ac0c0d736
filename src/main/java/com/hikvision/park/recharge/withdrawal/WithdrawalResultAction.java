package com.hikvision.park.recharge.withdrawal;

/**
 * Receives the Void result of a successful withdrawal request and asks the presenter's view to
 * show the success dialog.
 */
class WithdrawalResultAction implements rx.functions.Action1<Void> {
    final WithdrawalPresenter presenter;

    WithdrawalResultAction(WithdrawalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void aVoid) {
        onWithdrawalSucceeded(aVoid);
    }

    public void onWithdrawalSucceeded(Void aVoid) {
        presenter.getView().showSuccessDialog();
    }

}

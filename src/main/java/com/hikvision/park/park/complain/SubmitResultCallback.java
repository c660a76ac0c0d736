/*
 * Reports a finished complaint submission: the Void payload is ignored, and showSubmitSuccess
 * shows a toast and closes the host activity.
 */
package com.hikvision.park.park.complain;

class SubmitResultCallback implements rx.functions.Action1 {
    final BillComplainPresenter presenter;

    SubmitResultCallback(BillComplainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleSubmitResult((Void) o);
    }

    public void handleSubmitResult(Void aVoid) {
        ((BillComplainContract.BillComplainView)presenter.getView()).showSubmitSuccess();
    }
}

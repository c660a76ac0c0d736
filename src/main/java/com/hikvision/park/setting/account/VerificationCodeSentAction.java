/*
 * Runs when the code request succeeds and only tells the view that the code was sent; the
 * countdown was already started before the request.
 */
package com.hikvision.park.setting.account;

class VerificationCodeSentAction implements rx.functions.Action1 {
    final PhoneNumChangePresenter presenter;
    VerificationCodeSentAction(PhoneNumChangePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call(Object o) {
        onVerificationCodeSent((Void) o);
    }
    public void onVerificationCodeSent(Void aVoid) {
        presenter.getView().showVerificationCodeSent();
    }
}

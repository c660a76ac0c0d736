/*
 * Rx success callback for the password reset request: each emission tells the view, which then
 * closes the screen.
 */
package com.hikvision.park.loginregister;

import rx.functions.Action1;

class ResetSuccessHandler implements Action1<Void> {

  final RetrievePasswordPresenter presenter;

  ResetSuccessHandler(RetrievePasswordPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Void v) {
    handleResetSuccess(v);
  }

  public void handleResetSuccess(Void v) {
    presenter.getView().onResetSuccess();
  }
}

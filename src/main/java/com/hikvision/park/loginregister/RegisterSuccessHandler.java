/*
 * Rx success callback for the register request: each emission tells the view, which then switches
 * to the login tab.
 */
package com.hikvision.park.loginregister;

import rx.functions.Action1;

class RegisterSuccessHandler implements Action1<Void> {

  final LoginRegisterPresenter presenter;

  RegisterSuccessHandler(LoginRegisterPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Void v) {
    handleRegisterSuccess(v);
  }

  public void handleRegisterSuccess(Void v) {
    presenter.getView().onRegisterSuccess();
  }
}

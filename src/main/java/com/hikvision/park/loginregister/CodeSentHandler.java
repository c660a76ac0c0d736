/*
 * Rx success callback for the login screen's code request: each emission tells the presenter's
 * view that the code was sent.
 */
package com.hikvision.park.loginregister;

import rx.functions.Action1;

class CodeSentHandler implements Action1<Void> {

  final LoginRegisterPresenter presenter;

  CodeSentHandler(LoginRegisterPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Void v) {
    handleCodeSent(v);
  }

  public void handleCodeSent(Void v) {
    presenter.getView().onCodeSent();
  }
}

/*
 * Rx success callback for code submission: each emission asks the view to move to the password
 * reset page.
 */
package com.hikvision.park.loginregister;

import rx.functions.Action1;

class SubmitCodeHandler implements Action1<Void> {

  final RetrievePasswordPresenter presenter;

  SubmitCodeHandler(RetrievePasswordPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Void v) {
    handleSubmitCodeSuccess(v);
  }

  public void handleSubmitCodeSuccess(Void v) {
    presenter.getView().showResetPage();
  }
}

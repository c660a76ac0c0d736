/*
 * Rx success callback for the password-retrieval code request: each emission tells the
 * RetrievePasswordPresenter's view to report that the code was sent.
 */
package com.hikvision.park.loginregister;

import rx.functions.Action1;

class CodeSentHandlerForRetrieve implements Action1<Void> {

  final RetrievePasswordPresenter presenter;

  CodeSentHandlerForRetrieve(RetrievePasswordPresenter presenter) {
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

/*
 * Rx subscriber for presenters. On each item or error it hides the view's loading indicator. It
 * passes each item to the given action while still subscribed, and on error it shows the exception
 * through the presenter unless the subscriber is silent. Every error is logged.
 */
package com.hikvision.park.common.base;

import com.hikvision.common.logging.Log4J;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * <p>
 * BasePresenter Subscriber异常处理
 * </p>
 */
class BasePresenterSubscriber extends Subscriber {

	final BasePresenter presenter;
	final IBaseView view;
	final boolean isSilent;

	final Action1 onNext;


	BasePresenterSubscriber(BasePresenter presenter, IBaseView view,
			boolean isSilent, Action1 onNext) {
		this.presenter = presenter;
		this.view = view;
		this.isSilent = isSilent;
		this.onNext = onNext;

	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		view.hideLoading();
		if (!isSilent) {
			presenter.showException(view, e);
		}
		BasePresenter.log.fatal(Log4J.getErrorInfoFromException(e));
	}

	@Override
	public void onNext(Object o) {
		view.hideLoading();
		// Skipping delivery after unsubscription keeps results from reaching the callback once the
		// presenter has dropped the subscription.
		if (!isUnsubscribed()) {
			onNext.call(o);
		}
	}
}

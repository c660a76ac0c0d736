/*
 * Holds the view reference, the API wrapper and one shared set of Rx subscriptions for a screen,
 * and maps request errors to view messages. The view is attached and detached around its
 * lifecycle, so callers must check getView for null; requests registered with addSubscription are
 * cancelled together by unsubscribe.
 */
package com.hikvision.park.common.base;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.ApiWrapper;
import com.cloud.api.GlobalVariables;
import com.cloud.api.exception.ApiException;
import com.cloud.api.exception.NetworkNotConnectedException;
import com.cloud.api.exception.TokenInvalidException;

import org.apache.log4j.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类
 */
public abstract class BasePresenter<V> {

	static final Logger log = Logger.getLogger(BasePresenter.class);

	protected ApiWrapper mApi;
	private Context mContext;
	private V mView;
	private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

	protected BasePresenter(Context context) {
		mContext = context;
		mApi = ApiWrapper.getInstance(context);
	}

	protected void attachView(V view) {
		mView = view;
	}

	protected void detachView() {
		mView = null;
	}

	/**
	 * 视图已解绑时返回null
	 */
	public V getView() {
		return mView;
	}

	public Context getContext() {
		return mContext;
	}

	protected void addSubscription(Subscription subscription) {
		mCompositeSubscription.add(subscription);
	}

	/**
	 * 取消所有请求, 之后仍可添加新的请求
	 */
	void unsubscribe() {
		// clear unsubscribes and drops every entry but leaves the composite open, which plain
		// unsubscribe would not.
		mCompositeSubscription.clear();
	}

	protected <T> Subscriber<T> newSubscriber(Action1<T> onNext, IBaseView view, boolean isSilent) {
		// The presenter, view and silent flag are handed to BasePresenterSubscriber together with
		// the onNext action.
		return new BasePresenterSubscriber(this, view, isSilent, onNext);
	}

	protected boolean isLoggedIn() {
		// Logged in means a non-empty stored token; a null token counts as empty.
		return !TextUtils.isEmpty(GlobalVariables.getInstance(mContext).getToken());
	}

	/**
	 * 异常提示: 登录失效时去登录, 其余按网络、接口、服务器错误提示
	 */
	public void showException(IBaseView view, Throwable e) {
		// Checked in order, so an exception matching several types takes the first branch;
		// anything unrecognised gets the generic server or network message.
		if (e instanceof TokenInvalidException) {
			view.navigateToLogin();
		} else if (e instanceof NetworkNotConnectedException) {
			view.showNetworkNotConnected();
		} else if (e instanceof ApiException) {
			view.showApiError(((ApiException) e).getApiExceptionMessage());
		} else {
			view.showServerOrNetworkError();
		}
	}
}

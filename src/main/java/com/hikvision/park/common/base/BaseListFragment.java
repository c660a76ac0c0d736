/*
 * Base list fragment that caches its host activity and application at creation and collects Rx
 * subscriptions so that all of them are dropped in onPause. After its view is destroyed, it hands
 * itself to the application's ref watcher.
 */
package com.hikvision.park.common.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;

import com.hikvision.park.common.GlobalApplication;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * BaseListFragment基类
 */
public abstract class BaseListFragment extends ListFragment {

	protected FragmentActivity mActivity;
	protected GlobalApplication mGlobalApplication;
	private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGlobalApplication = (GlobalApplication) getActivity().getApplication();
		mActivity = getActivity();
	}

	@Override
	public void onPause() {
		super.onPause();
		// clear() unsubscribes and removes every subscription added so far but leaves the
		// composite usable, so subscriptions added after the next resume are collected again.
		mCompositeSubscription.clear();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		GlobalApplication.getRefWatcher().watch(this);
	}

	protected void addSubscriptionIntoGroup(Subscription subscription) {
		mCompositeSubscription.add(subscription);
	}
}

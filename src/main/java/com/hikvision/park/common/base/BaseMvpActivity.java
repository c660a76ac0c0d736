/*
 * Binds a presenter to the activity's lifecycle through the standard callbacks.
 */
package com.hikvision.park.common.base;

import android.os.Bundle;

/**
 * MVP Activity基类: 创建presenter, 在onResume绑定视图, onPause取消请求, onDestroy解绑
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

	public P mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so the presenter already exists for anything the base
		// class does during creation.
		mPresenter = createPresenter();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reattached on every resume, balancing the unsubscribe in onPause.
		mPresenter.attachView(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPresenter.unsubscribe();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPresenter.detachView();
	}

	public abstract P createPresenter();
}

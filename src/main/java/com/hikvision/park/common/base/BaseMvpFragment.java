/*
 * Base fragment that ties a presenter to the fragment lifecycle. onCreate gets the presenter from
 * createPresenter, onResume attaches this fragment as its view, onPause calls unsubscribe and
 * onDestroyView detaches it. It also provides a single tracked loading dialog, navigation to the
 * login screen, and toolbar helpers that install the fragment's toolbar as the host's action bar.
 */
package com.hikvision.park.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.GlobalApplication;
import com.hikvision.park.common.dialog.LoadingAnimDialog;
import com.hikvision.park.loginregister.LoginRegisterActivity;

/**
 * 所有Fragment的基类
 */
public abstract class BaseMvpFragment<V, T extends BasePresenter<V>>
		extends Fragment {

	public T mPresenter;
	public GlobalApplication mGlobalApplication;
	public FragmentActivity mActivity;
	private LoadingAnimDialog mLoadingDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGlobalApplication = (GlobalApplication) getActivity().getApplication();
		mActivity = getActivity();
		// createPresenter must not return null, because mPresenter is used without checks in
		// onResume, onPause and onDestroyView.
		mPresenter = createPresenter();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The cast to V is unchecked and erased, so the subclass itself must implement V for the
		// presenter to use it as its view.
		mPresenter.attachView((V)this);
	}

	@Override
	public void onPause() {
		super.onPause();
		mPresenter.unsubscribe();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mPresenter.detachView();
		GlobalApplication.getRefWatcher().watch(this);
	}
	
	protected void showLoadingDialog(String msg, boolean cancelable) {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
		// Any earlier dialog is dismissed first, so only one loading dialog is tracked and shown
		// at a time.
		mLoadingDialog = LoadingAnimDialog.show(getActivity(), msg,
				cancelable);
	}

	protected void hideLoadingDialog() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	public abstract T createPresenter();

	public void navigateToLogin() {
		startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
	}

	/**
	 * The host activity must be an AppCompatActivity for this cast to succeed. The toolbar's
	 * built-in title is hidden so that the custom title view can be used.
	 */
	protected void setToolBar() {
		View v = getView();
		if (v != null) {
			Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
			if (toolbar != null) {
				((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
				ActionBar actionBar = ((AppCompatActivity) getActivity())
						.getSupportActionBar();
				if (actionBar != null) {
					actionBar.setDisplayShowTitleEnabled(false);
				}
			}
		}
	}

	protected void setToolBarTitle(String title) {
		setToolBar();
		View v = getView();
		if (v != null) {
			Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
			// Once the view exists, its layout must contain R.id.toolbar, because this lookup
			// result is used directly.
			TextView titleView = ((TextView) toolbar.findViewById(com.cloud.api.R.id.title));
			if(titleView != null) {
				titleView.setText(title);
			}
		}
	}
}

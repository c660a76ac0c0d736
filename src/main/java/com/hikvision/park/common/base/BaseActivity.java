/*
 * Base activity that fixes a startup template: onCreate caches the application, then calls
 * initVariables, initViews and loadData in that order. It also tracks one loading dialog, sets up
 * toolbar titles and handles up navigation by popping the fragment back stack before finishing.
 * When destroyed, it hands itself to the application's ref watcher.
 */
package com.hikvision.park.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.GlobalApplication;
import com.hikvision.park.common.dialog.LoadingAnimDialog;
import com.hikvision.park.loginregister.LoginRegisterActivity;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

	protected GlobalApplication mGlobalApplication;
	protected abstract void initVariables();
	protected abstract void initViews(Bundle savedInstanceState);
	protected abstract void loadData();
	private LoadingAnimDialog mLoadingDialog = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGlobalApplication = (GlobalApplication) getApplication();
		// This order lets subclasses rely on mGlobalApplication being set in initVariables, on
		// variables being ready in initViews, and on views existing in loadData.
		initVariables();
		initViews(savedInstanceState);
		loadData();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up first pops the top fragment transaction. Only when the back stack is empty does
			// it finish the activity.
			if (!getSupportFragmentManager().popBackStackImmediate()) {
				finish();
			}
			consumed = true;
			break;
		default:
			break;
		}
		return consumed;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalApplication.getRefWatcher().watch(this);
	}

	protected void showLoadingDialog(String msg, boolean cancelable) {
		// Dismissing any earlier dialog before showing a new one keeps a single loading dialog on
		// screen. hideLoadingDialog dismisses the dialog but keeps the reference.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
		mLoadingDialog = LoadingAnimDialog.show(this, msg, cancelable);
	}

	protected void hideLoadingDialog() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}
	
	public void navigateToLogin() {
		startActivity(new Intent(this, LoginRegisterActivity.class));
	}

	protected void setToolBarTitle(String title) {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayShowTitleEnabled(false);
			}
			((TextView) toolbar.findViewById(com.cloud.api.R.id.title)).setText(title);
		}
	}
}

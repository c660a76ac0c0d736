/*
 * Base fragment that keeps the application object from onCreate and can install the layout's
 * toolbar as the action bar with its own title view.
 */
package com.hikvision.park.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.GlobalApplication;

/**
 * 无presenter的Fragment基类
 */
public abstract class BaseFragment extends Fragment {

	public GlobalApplication mGlobalApplication;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the app's Application class to be GlobalApplication; the fragment is
		// already attached here, so getActivity is set.
		mGlobalApplication = (GlobalApplication) getActivity().getApplication();
	}

	protected void setToolBarTitle(String title) {
		// Does nothing before the view exists or when the layout has no toolbar, so it must be
		// called once the view is created.
		View v = getView();
		if (v != null) {
			Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
			if (toolbar != null) {
				((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
				ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
				if (actionBar != null) {
					// The built-in title is hidden so only the TextView inside the toolbar shows
					// the title.
					actionBar.setDisplayShowTitleEnabled(false);
				}
				TextView titleView = (TextView) toolbar.findViewById(com.cloud.api.R.id.title);
				if (titleView != null) {
					titleView.setText(title);
				}
			}
		}
	}
}

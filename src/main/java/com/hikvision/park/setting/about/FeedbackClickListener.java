/*
 * Opens feedback from the about page only for a logged-in user; otherwise it starts the
 * login/register activity. A logged-in user gets a FeedbackFragment in ui_container, with a
 * back-stack entry so Back returns to the about page.
 */
package com.hikvision.park.setting.about;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.feedback.FeedbackFragment;
import com.hikvision.park.loginregister.LoginRegisterActivity;

class FeedbackClickListener implements View.OnClickListener {
	final AboutFragment aboutFragment;

	FeedbackClickListener(AboutFragment fragment) {
		this.aboutFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Login state is checked on each tap, so logging in through the started activity enables
		// feedback on the next tap.
		if (!aboutFragment.mGlobalApplication.isLoggedIn()) {
			Intent intent = new Intent(aboutFragment.getActivity(), LoginRegisterActivity.class);
			aboutFragment.startActivity(intent);
		} else {
			FragmentManager fragmentManager = aboutFragment.getActivity().getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// Not cached like the other sub-pages: each tap builds a fresh FeedbackFragment.
			transaction.replace(R.id.ui_container, new FeedbackFragment());
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}
}

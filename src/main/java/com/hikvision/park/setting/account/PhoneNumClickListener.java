/*
 * Opens the phone-change screen: a click replaces the content of ui_container with a new
 * PhoneNumChangeFragment and adds the transaction to the back stack. Back, or a successful change,
 * then returns to the account screen.
 */
package com.hikvision.park.setting.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;

class PhoneNumClickListener implements View.OnClickListener {

    final AccountFragment fragment;

    PhoneNumClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = new PhoneNumChangeFragment();
        ft.replace(R.id.ui_container, f);
        ft.addToBackStack(null);
        ft.commit();
    }
}

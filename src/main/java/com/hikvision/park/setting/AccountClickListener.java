/*
 * Routes a tap on account management by login state. A logged-in user gets the account page
 * swapped into ui_container with a back-stack entry. Anyone else is sent to the login/register
 * activity.
 */
package com.hikvision.park.setting;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.loginregister.LoginRegisterActivity;
import com.hikvision.park.setting.account.AccountFragment;

/**
 * 帐号管理点击事件
 * @attention 无
 */
class AccountClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    AccountClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Login state is read when the tap happens, not when the listener is built. A login
        // finished in the login activity therefore takes effect on the next tap.
        if (fragment.mGlobalApplication.isLoggedIn()) {
            FragmentManager fragmentManager = fragment.
                    getActivity().getSupportFragmentManager();
            // The account page is cached on the settings fragment and reused on later taps.
            if (fragment.accountFragment == null) {
                fragment.accountFragment = new AccountFragment();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ui_container, fragment.accountFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            // The login flow runs as its own activity on top of settings rather than as a fragment
            // in ui_container.
            Intent intent = new Intent(fragment.getActivity(), LoginRegisterActivity.class);
            fragment.startActivity(intent);
        }
    }
}

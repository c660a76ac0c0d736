/*
 * Click handler that starts BargainListActivity from the fragment's host activity.
 */
package com.hikvision.park.recharge;

import android.content.Intent;
import android.view.View;

import com.hikvision.park.recharge.detail.BargainListActivity;

/**
 * Opens the balance transaction list.
 */
class BargainDetailClickListener implements View.OnClickListener {

    final RechargeFragment fragment;

    BargainDetailClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses getActivity and fragment.startActivity, so the fragment must be attached when
        // clicked.
        fragment.startActivity(new Intent(fragment.getActivity(), BargainListActivity.class));
    }
}

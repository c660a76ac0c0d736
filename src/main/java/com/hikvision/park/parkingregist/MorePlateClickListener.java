/*
 * Opens the plate list in choose mode on top of the registration screen, and the chosen plate
 * comes back to that screen through its onPlateSelected callback.
 */
package com.hikvision.park.parkingregist;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.user.platelist.PlateListFragment;

class MorePlateClickListener implements View.OnClickListener {

    final ParkingRegistFragment fragment;

    MorePlateClickListener(ParkingRegistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager
                ().beginTransaction();
        PlateListFragment plateListFragment = new PlateListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("choose_mode", true);
        plateListFragment.setArguments(arguments);
        plateListFragment.setListener(fragment);
        // Replacing ui_container and adding the transaction to the back stack means Back pops the
        // list, and the registration view is rebuilt from its stored plate fields.
        fragmentTransaction.replace(R.id.ui_container, plateListFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}

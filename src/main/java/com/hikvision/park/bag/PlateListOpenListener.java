/*
 * Opens the plate list in choose mode in place of the bag order screen. It replaces
 * R.id.ui_container through the activity's own fragment manager and adds the change to the back
 * stack. Going back therefore returns to the order fragment, whose view is rebuilt with the fields
 * PlateChosenHandler set.
 */
package com.hikvision.park.bag;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.user.platelist.PlateListFragment;

class PlateListOpenListener implements View.OnClickListener {

    final BagOrderCreateFragment fragment;

    PlateListOpenListener(BagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        PlateListFragment plateListFragment = new PlateListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("choose_mode", true);
        plateListFragment.setArguments(bundle);
        plateListFragment.setListener(new PlateChosenHandler(this));
        transaction.replace(R.id.ui_container, plateListFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}

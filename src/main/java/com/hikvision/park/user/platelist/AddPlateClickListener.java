/*
 * Opens the plate editor for a new plate. It puts the editor in the shared container with no
 * arguments, so the editor starts blank, and the back key returns to the list.
 */
package com.hikvision.park.user.platelist;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.user.platebinding.PlateNumEditFragment;

class AddPlateClickListener implements View.OnClickListener {

    final PlateListFragment fragment;

    AddPlateClickListener(PlateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // go to edit plate fragment
        FragmentTransaction fragmentTransaction =
                fragment.getActivity().getSupportFragmentManager().beginTransaction();
        // This local hides the field of the same name, so from here on fragment means the new
        // editor.
        PlateNumEditFragment fragment = new PlateNumEditFragment();
        fragmentTransaction.replace(R.id.ui_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}

/*
 * Handles row taps in one of two ways, chosen by the fragment's choose mode. When choosing, it
 * reports the plate's number and color code to the registered listener and closes the screen with
 * a back press. Otherwise it opens the plate editor with the tapped plate passed in its arguments.
 */
package com.hikvision.park.user.platelist;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.beilun.R;
import com.hikvision.park.user.platebinding.PlateNumEditFragment;

import java.io.Serializable;
import java.util.List;

class ItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final PlateListFragment fragment;
    final List plates;

    ItemClickListener(PlateListFragment fragment, List plates) {
        this.fragment = fragment;
        this.plates = plates;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (fragment.chooseMode) {
            // With no listener set, a tap in choose mode does nothing and the screen stays open.
            if (fragment.listener != null) {
                PlateInfo plateInfo = (PlateInfo) plates.get(position);
                fragment.listener.onPlateSelected(plateInfo.getPlateNo(),
                        plateInfo.getPlateColor());
                fragment.getActivity().onBackPressed();
            }
        } else {
            // go to edit plate fragment
            FragmentTransaction fragmentTransaction =
                    fragment.getActivity().getSupportFragmentManager().beginTransaction();
            PlateNumEditFragment f = new PlateNumEditFragment();
            Bundle arguments = new Bundle();
            // The editor gets the plate under this key, and the cast needs PlateInfo to be
            // Serializable.
            arguments.putSerializable("plate_info", (Serializable) plates.get(position));
            f.setArguments(arguments);
            fragmentTransaction.replace(R.id.ui_container, f);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning true consumes long presses, so they have no further effect.
        return true;
    }
}

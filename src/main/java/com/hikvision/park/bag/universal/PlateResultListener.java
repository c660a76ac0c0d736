/*
 * Stores the plate chosen in the plate list in the fragment's plate fields. It touches no views.
 * The fragment reads these fields when its view is built again after the back stack returns to it.
 */
package com.hikvision.park.bag.universal;

import com.hikvision.park.user.platelist.PlateListFragment;

class PlateResultListener implements PlateListFragment.PlateSelectListener {

    final UniversalBagOrderCreateFragment fragment;

    PlateResultListener(UniversalBagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlateSelected(String plateNumber, Integer plateColor) {
        fragment.plateNo = plateNumber;
        fragment.plateColor = plateColor;
    }
}

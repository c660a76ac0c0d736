/*
 * Receives the plate picked in the plate list and stores its number and color on the bag fragment,
 * whose plate views show them once its view is rebuilt.
 */
package com.hikvision.park.bag;

import com.hikvision.park.user.platelist.PlateListFragment;

class PlateChosenHandler implements PlateListFragment.PlateSelectListener {
    final PlateListOpenListener clickListener;

    PlateChosenHandler(PlateListOpenListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPlateSelected(String plateNo, Integer plateColor) {
        clickListener.fragment.plateNo = plateNo;
        // plateColor is unboxed into an int field, so a null color would throw here.
        clickListener.fragment.plateColor = plateColor;
    }
}

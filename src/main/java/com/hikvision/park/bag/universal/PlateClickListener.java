/*
 * Opens the plate list when the plate row is clicked, through the fragment's showPlateList.
 */
package com.hikvision.park.bag.universal;

import android.view.View;

class PlateClickListener implements View.OnClickListener {

    final UniversalBagOrderCreateFragment fragment;

    PlateClickListener(UniversalBagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPlateList();
    }
}

/*
 * Handles a tap on a row's default check by asking the presenter to make that row's plate the
 * default, skipping plates that already are.
 */
package com.hikvision.park.user.platelist;

import android.view.View;

import com.cloud.api.bean.PlateInfo;

class DefaultClickListener implements View.OnClickListener {

    final PlateListAdapter adapter;

    DefaultClickListener(PlateListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position that the adapter stored on this view while binding.
        int defaultPlateChkTvPosition = (Integer) v.getTag();
        PlateInfo plateInfo = (PlateInfo) adapter.plates.get(defaultPlateChkTvPosition);
        if (!adapter.fragment.isDefaultPlate(plateInfo)) {
            adapter.fragment.mPresenter.setDefaultPlate(plateInfo);
        }
    }
}

/*
 * Stores the selected plate number and color in the booking fragment's fields. The fragment shows
 * them when its view is recreated and sends them when paying.
 */
package com.hikvision.park.book;

import com.hikvision.park.user.platelist.PlateListFragment;

/**
 * 车牌选择结果监听器
 */
class PlateChooseResultListener implements PlateListFragment.PlateSelectListener {

    final PlateChooseClickListener clickListener;

    PlateChooseResultListener(PlateChooseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPlateSelected(String plateNum, Integer plateColor) {
        clickListener.fragment.plateNo = plateNum;
        // plateColor is unboxed into an int field, so a null color would throw.
        clickListener.fragment.plateColor = plateColor;
    }
}

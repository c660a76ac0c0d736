/*
 * Writes the chosen color code into the edit fragment's plateColor, which labels the color row
 * when that fragment's view is rebuilt after the chooser closes.
 */
package com.hikvision.park.user.platebinding;

class PlateColorChosenListener implements PlateColorChooseFragment.ColorListener {

    final private PlateNumEditFragment fragment;

    PlateColorChosenListener(PlateNumEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorChosen(Integer color) {
        fragment.plateColor = color;
    }
}

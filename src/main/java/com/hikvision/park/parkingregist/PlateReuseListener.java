/*
 * Handles the answer to the plate-reuse dialog: on confirm it resends the registration as result
 * type 2 with the fragment's current plate; otherwise it sends nothing.
 */
package com.hikvision.park.parkingregist;

import com.hikvision.park.common.dialog.ConfirmDialog;

class PlateReuseListener implements ConfirmDialog.OnChooseResultListener {

    final ParkingRegistFragment fragment;
    final String berthNumber;

    PlateReuseListener(ParkingRegistFragment fragment, String berthNumber) {
        this.fragment = fragment;
        this.berthNumber = berthNumber;
    }

    @Override
    public void getChooseResult(boolean ifOk) {
        if (ifOk) {
            fragment.mPresenter.registerBerth(berthNumber, fragment.plateNo, fragment.plateColor, 2);
        }
    }
}

/*
 * Handles the answer to the plate-conflict dialog: on confirm it resends the registration with
 * result type 1, reading the fragment's current plate; on cancel nothing is sent.
 */
package com.hikvision.park.parkingregist;

import com.hikvision.park.common.dialog.ConfirmDialog;

class PlateConflictListener implements ConfirmDialog.OnChooseResultListener {

    final ParkingRegistFragment fragment;
    final String berthNumber;

    PlateConflictListener(ParkingRegistFragment fragment, String berthNumber) {
        this.fragment = fragment;
        this.berthNumber = berthNumber;
    }

    @Override
    public void getChooseResult(boolean ifOk) {
        if (ifOk) {
            fragment.mPresenter.registerBerth(berthNumber, fragment.plateNo, fragment.plateColor, 1);
        }
    }
}

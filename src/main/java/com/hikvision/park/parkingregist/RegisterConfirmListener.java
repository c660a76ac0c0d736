/*
 * Sends the first registration request, result type 0, when the user confirms the register dialog.
 * The berth number is read and trimmed at that moment, matching the text the dialog showed.
 */
package com.hikvision.park.parkingregist;

import com.hikvision.park.common.dialog.ConfirmDialog;

class RegisterConfirmListener implements ConfirmDialog.OnChooseResultListener {

    final ParkingRegistFragment fragment;

    RegisterConfirmListener(ParkingRegistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getChooseResult(boolean ifOk) {
        if (ifOk) {
            fragment.mPresenter.registerBerth(fragment.berthNumberEdit.getText().toString().trim(), fragment.plateNo, fragment.plateColor, 0);
        }
    }
}

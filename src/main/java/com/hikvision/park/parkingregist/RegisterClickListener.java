/*
 * Turns a tap on the register button into the fragment's confirmation dialog; no request is sent
 * until that dialog is confirmed.
 */
package com.hikvision.park.parkingregist;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final ParkingRegistFragment fragment;

    RegisterClickListener(ParkingRegistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showRegisterConfirmDialog();
    }
}

/*
 * Ends the registration flow by finishing the host activity once the manual-verification tip is
 * dismissed.
 */
package com.hikvision.park.parkingregist;

import com.hikvision.park.common.dialog.TipDialog;

class TipDismissListener implements TipDialog.OnDialogDismissListener {

    final ParkingRegistFragment fragment;

    TipDismissListener(ParkingRegistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogDismiss() {
        fragment.getActivity().finish();
    }
}

/*
 * Closes the edit screen once the bind or change result dialog is dismissed, by sending a back
 * press to the hosting activity.
 */
package com.hikvision.park.user.platebinding;

import com.hikvision.park.common.dialog.TipDialog;

class DialogDismissListener implements TipDialog.OnDialogDismissListener {

    final private PlateNumEditFragment fragment;

    DialogDismissListener(PlateNumEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogDismiss() {
        fragment.getActivity().onBackPressed();
    }
}

/*
 * Deletes the edited plate only when the user confirms the dialog. It reads plateInfo, which is
 * non-null because the delete button is shown only in edit mode.
 */
package com.hikvision.park.user.platebinding;

import com.hikvision.park.common.dialog.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.OnChooseResultListener {

    final private PlateNumEditFragment fragment;

    DeleteConfirmListener(PlateNumEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getChooseResult(boolean isSure) {
        if (isSure) {
            ((PlateNumEditPresenter) fragment.mPresenter).deletePlate(fragment.plateInfo.getPlateId());
        }
    }
}

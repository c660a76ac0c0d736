/*
 * Receives the answer to the update dialog for a downloaded row: yes calls resumeUpdate with the
 * stored position, which moves the row to downloading and starts the SDK update; no does nothing.
 */
package com.hikvision.park.setting.offlinemap.download;

import com.hikvision.park.common.dialog.ConfirmDialog;

class UpdateConfirmListener implements ConfirmDialog.OnChooseResultListener {

    final OfflineMapDownloadManagerFragment fragment;
    final int position;

    UpdateConfirmListener(OfflineMapDownloadManagerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void getChooseResult(boolean chooseYes) {
        if (chooseYes) {
            ((OfflineMapDownloadPresenter) fragment.mPresenter).resumeUpdate(position);
        }
    }
}

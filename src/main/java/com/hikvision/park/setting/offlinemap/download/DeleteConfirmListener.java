/*
 * Handles the answer to a delete dialog. Yes deletes the row at the given list type and position.
 * No on a downloading row (type 0) calls toggleDownload, which restarts the download that
 * requestDelete paused by setting status 3.
 */
package com.hikvision.park.setting.offlinemap.download;

import com.hikvision.park.common.dialog.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.OnChooseResultListener {
    final OfflineMapDownloadManagerFragment fragment;
    final int type;
    final int position;

    DeleteConfirmListener(OfflineMapDownloadManagerFragment fragment, int type, int position) {
        this.fragment = fragment;
        this.type = type;
        this.position = position;
    }

    @Override
    public void getChooseResult(boolean chooseYes) {
        if (chooseYes) {
            ((OfflineMapDownloadPresenter) fragment.mPresenter).deleteMap(type, position);
        } else {
            if (type == 0) {
                ((OfflineMapDownloadPresenter) fragment.mPresenter).toggleDownload(position);
            }
        }
    }
}

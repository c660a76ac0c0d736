/*
 * Receives the confirm dialog's answer and acts only on confirmation: it resets the fragment's
 * mode to 0 and asks the presenter to clear both the stored and the in-memory history.
 */
package com.hikvision.park.main.search;

import com.hikvision.park.common.dialog.ConfirmDialog;

class ConfirmClearListener implements ConfirmDialog.OnChooseResultListener {

    final ClearHistoryClickListener dialogOwner;

    ConfirmClearListener(ClearHistoryClickListener owner) {
        this.dialogOwner = owner;
    }

    /**
     * 选择结果回调
     */
    @Override
    public void getChooseResult(boolean isOk) {
        if (isOk) {
            dialogOwner.fragment.currentMode = 0;
            ((SearchPresenter) dialogOwner.fragment.mPresenter).clearHistory();
        }
    }

}

/*
 * Receives the answer from the delete confirmation that a long press on a public message opens. On
 * OK, it asks the presenter to delete the message at the stored position.
 */
package com.hikvision.park.user.message;

import com.hikvision.park.common.dialog.ConfirmDialog;

class PublicDeleteConfirmListener implements ConfirmDialog.OnChooseResultListener {

    final PublicMessageItemListener itemListener;
    final int position;

    PublicDeleteConfirmListener(PublicMessageItemListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void getChooseResult(boolean isOK) {
        if (isOK) {
            ((UserMessageListPresenter) itemListener.fragment.mPresenter).deleteMessage(position);
        }
    }
}

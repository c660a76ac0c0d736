/*
 * Receives the confirm dialog's answer for a long-pressed row and deletes that row's collection
 * only when the user confirms; declining does nothing.
 */
package com.hikvision.park.user.collection;

import com.hikvision.park.common.dialog.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.OnChooseResultListener {

    final CollectionItemListener owner;
    final int position;

    DeleteConfirmListener(CollectionItemListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void getChooseResult(boolean result) {
        if (result) {
            owner.fragment.mPresenter.deleteCollection(position);
        }
    }
}

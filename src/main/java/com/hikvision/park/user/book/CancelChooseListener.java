/*
 * Receives the answer from the cancel preview dialog on the detail screen; only on yes does it ask
 * the detail presenter to cancel, passing the previewed order's cancel time.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.park.common.dialog.BookOrderCancelPreviewDialog;

class CancelChooseListener implements BookOrderCancelPreviewDialog.OnChooseResultListener {
    final BookDetailFragment fragment;
    final BookOrderInfo orderInfo;

    CancelChooseListener(BookDetailFragment fragment, BookOrderInfo orderInfo) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
    }

    @Override
    public void getChooseResult(boolean choosedYes) {
        if (choosedYes) {
            ((BookDetailPresenter) fragment.mPresenter).cancelOrder(orderInfo.getCancelTime());
        }
    }
}

/*
 * List-screen counterpart of CancelChooseListener: on yes it passes both the order number and the
 * cancel time, because the list presenter's cancelOrder takes the order number explicitly rather
 * than holding one.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.park.common.dialog.BookOrderCancelPreviewDialog;

class CancelChooseListener2 implements BookOrderCancelPreviewDialog.OnChooseResultListener {
    final UserBookOrderListFragment fragment;
    final BookOrderInfo orderInfo;

    CancelChooseListener2(UserBookOrderListFragment fragment, BookOrderInfo orderInfo) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
    }

    @Override
    public void getChooseResult(boolean choosedYes) {
        if (choosedYes) {
            ((BookOrderListPresenter) fragment.mPresenter).cancelOrder(orderInfo.getOrderNo(), orderInfo.getCancelTime());
        }
    }
}

/*
 * Starts the cancel flow from a list row's button by reading the BookOrderInfo stored in the
 * button's tag and requesting a cancel preview.
 */
package com.hikvision.park.user.book;

import android.view.View;

import com.cloud.api.bean.BookOrderInfo;

class CancelClickListener implements View.OnClickListener {
    final UserBookOrderListFragment fragment;

    CancelClickListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BookOrderInfo orderInfo = (BookOrderInfo) v.getTag();
        ((BookOrderListPresenter) fragment.mPresenter).previewCancelOrder(orderInfo);
    }
}

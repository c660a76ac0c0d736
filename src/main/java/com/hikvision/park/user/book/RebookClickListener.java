/*
 * Starts rebooking from a list row by reading the BookOrderInfo in the button's tag and asking the
 * list presenter to load its packages.
 */
package com.hikvision.park.user.book;

import android.view.View;

import com.cloud.api.bean.BookOrderInfo;

class RebookClickListener implements View.OnClickListener {

    final UserBookOrderListFragment fragment;

    RebookClickListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BookOrderInfo orderInfo = (BookOrderInfo) v.getTag();
        ((BookOrderListPresenter) fragment.mPresenter).loadPackageInfo(orderInfo);
    }
}

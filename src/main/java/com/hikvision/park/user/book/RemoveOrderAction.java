/*
 * After a cancel on the list screen, tells the view it is cancelled and removes the matching order
 * from the presenter's typeOneOrders by order number. The usable list is refreshed only when a
 * match was found.
 */
package com.hikvision.park.user.book;

import android.text.TextUtils;

import com.cloud.api.bean.BookOrderInfo;

class RemoveOrderAction implements rx.functions.Action1<Void> {
    final BookOrderListPresenter presenter;
    final String orderNo;

    RemoveOrderAction(BookOrderListPresenter presenter, String orderNo) {
        this.presenter = presenter;
        this.orderNo = orderNo;
    }

    @Override
    public void call(Void aVoid) {
        presenter.getView().showCancelled();
        BookOrderInfo target = null;
        // TextUtils.equals also compares null order numbers; the search stops at the first match,
        // and removing after the loop avoids changing the list while iterating it.
        for (BookOrderInfo order : presenter.typeOneOrders) {
            if (TextUtils.equals(order.getOrderNo(), orderNo)) {
                target = order;
                break;
            }
        }
        if (null != target) {
            presenter.typeOneOrders.remove(target);
            presenter.getView().refreshUsableList();
        }
    }
}

/*
 * Fills the presenter's typeThreeOrders list from one page of booking orders and stores
 * hasNextPageThree from the response. A start value of 0 replaces the list's contents and rebuilds
 * the refund list view; any other value appends and only refreshes it.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderInfo;
import com.cloud.api.generic.DataList;

class BookOrderListCallback implements rx.functions.Action1 {
    final BookOrderListPresenter presenter;
    final Integer page;

    BookOrderListCallback(BookOrderListPresenter presenter, Integer page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void call(Object bookOrderInfoDataList) {
        handleOrders((DataList) bookOrderInfoDataList);
    }

    public void handleOrders(DataList<BookOrderInfo> dataList) {
        presenter.hasNextPageThree = dataList.getHasNextPage();
        if (page == 0) {
            presenter.typeThreeOrders.clear();
            presenter.typeThreeOrders.addAll(dataList.getList());
            // showRefundList receives this same list object, so later appends show up through
            // refreshRefundList alone.
            presenter.getView().showRefundList(presenter.typeThreeOrders);
        } else {
            presenter.typeThreeOrders.addAll(dataList.getList());
            presenter.getView().refreshRefundList();
        }
    }
}

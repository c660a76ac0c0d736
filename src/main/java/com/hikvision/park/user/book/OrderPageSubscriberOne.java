/*
 * Applies one reply of the type 1 order list to BookOrderListPresenter's shared state: it stores
 * the has-next flag, then either replaces typeOneOrders and shows the list, or appends to it and
 * refreshes.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderInfo;
import com.cloud.api.generic.DataList;

class OrderPageSubscriberOne implements rx.functions.Action1<DataList<BookOrderInfo>> {

    final BookOrderListPresenter presenter;
    /**
     * Holds the cursor the request was sent with, not a type; 0 marks a first-page reply.
     */
    final Integer pageType;

    OrderPageSubscriberOne(BookOrderListPresenter presenter, Integer pageType) {
        this.presenter = presenter;
        this.pageType = pageType;
    }

    @Override
    public void call(DataList<BookOrderInfo> dataList) {
        handleOrderPage(dataList);
    }

    public void handleOrderPage(DataList<BookOrderInfo> dataList) {
        presenter.hasNextPageOne = dataList.getHasNextPage();
        if (pageType == 0) {
            presenter.typeOneOrders.clear();
            presenter.typeOneOrders.addAll(dataList.getList());
            presenter.getView().showUsableList(presenter.typeOneOrders);
        } else {
            presenter.typeOneOrders.addAll(dataList.getList());
            presenter.getView().refreshUsableList();
        }
    }
}

/*
 * Handles a created balance order by reloading the record, so the screen reflects the payment
 * without any payment dialog.
 */
package com.hikvision.park.park;

import com.cloud.api.bean.OrderBean;

class PayOrderAction implements rx.functions.Action1<OrderBean> {

    final ParkRecordDetailPresenter presenter;

    PayOrderAction(final ParkRecordDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void call(OrderBean order) {
        onPayOrderCreated(order);
    }

    public void onPayOrderCreated(OrderBean order) {
        presenter.reloadRecord();
    }
}

/*
 * Opens the payment dialog from the pay button with whatever duration, price and plate the
 * fragment holds at that moment.
 */
package com.hikvision.park.book;

import android.view.View;

/**
 * 确认支付按钮单击事件监听器
 */
class PayClickListener implements View.OnClickListener {

    final BookOrderCreateFragment fragment;

    PayClickListener(BookOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showPaymentDialog2();
    }
}

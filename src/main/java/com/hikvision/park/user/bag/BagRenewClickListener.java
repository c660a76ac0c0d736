/*
 * Handles the renew button in each bag row. The adapters tag the button with its BagOrderInfo, and
 * this listener reads the tag back and passes it to the presenter's onBagItemClick.
 */
package com.hikvision.park.user.bag;

import android.view.View;

import com.cloud.api.bean.BagOrderInfo;

class BagRenewClickListener implements View.OnClickListener {

    final UserBagListFragment fragment;

    BagRenewClickListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BagOrderInfo bagOrderInfo = (BagOrderInfo) v.getTag();
        ((UserBagListPresenter) fragment.mPresenter).onBagItemClick(bagOrderInfo);
    }
}

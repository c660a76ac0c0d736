/*
 * Takes the user info from the balance request, keeps its balance on the presenter and shows it on
 * the recharge view; a reply of another type throws ClassCastException.
 */
package com.hikvision.park.recharge;

import com.cloud.api.bean.UserInfo;

class BalanceCallback implements rx.functions.Action1 {

    final RechargePresenter presenter;

    BalanceCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object userInfo) {
        applyBalance((UserInfo) userInfo);
    }

    public void applyBalance(UserInfo userInfo) {
        presenter.balance = userInfo.getBalance();
        presenter.getView().showBalance(presenter.balance);
    }
}

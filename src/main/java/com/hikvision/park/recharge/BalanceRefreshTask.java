/*
 * Runnable the presenter posts to its handler so a balance fetch can run after a delay.
 */
package com.hikvision.park.recharge;

class BalanceRefreshTask implements Runnable {
    final RechargePresenter rechargePresenter;

    BalanceRefreshTask(RechargePresenter presenter) {
        rechargePresenter = presenter;
    }

    @Override
    public void run() {
        rechargePresenter.fetchBalance();
    }
}

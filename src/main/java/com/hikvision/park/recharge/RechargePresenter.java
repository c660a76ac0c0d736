/*
 * Loads the user's balance for the recharge screen. Attaching a view fetches at once, a successful
 * payment schedules a delayed fetch, and every fetch is posted through one Handler.
 */
package com.hikvision.park.recharge;

import android.content.Context;
import android.os.Handler;

import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class RechargePresenter extends BasePresenter<RechargeContract.RechargeView> {

    private static final Logger logger = Logger.getLogger(RechargePresenter.class);

    /**
     * Last balance received, written by BalanceCallback before it is shown.
     */
    Integer balance;

    private final Handler handler = new Handler();

    @Override
    protected void attachView(RechargeContract.RechargeView rechargeView) {
        bindView(rechargeView);
    }

    public RechargePresenter(Context context) {
        super(context);
    }

    protected void bindView(RechargeContract.RechargeView rechargeView) {
        super.attachView(rechargeView);
        scheduleRefresh(0);
    }

    @Override
    protected void detachView() {
        // Dropping pending refresh tasks first keeps a delayed fetch from running after the view
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.detachView();
    }

    public void scheduleRefresh(int delayTime) {
        // Without a view nothing is scheduled; otherwise loading shows at once, even before the
        // delay ends.
        if (getView() != null) {
            getView().showLoading();
            handler.postDelayed(new BalanceRefreshTask(this), delayTime);
        }
    }

    final void fetchBalance() {
        addSubscription(mApi.getUserAmountInfo().subscribe(newSubscriber(new BalanceCallback(this),
                getView(), false)));
    }

}

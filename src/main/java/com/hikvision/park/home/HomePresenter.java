/*
 * Drives the home screen's two server requests: the registered berth check, run silently when the
 * view attaches and with a loading dialog when the user taps the parking button, and the customer
 * service lookup, whose phone number is cached in a field the callback fills. Replies go to
 * RegisteredBerthCallback and CustomerServiceCallback, which call back into the view.
 */
package com.hikvision.park.home;

import android.content.Context;
import android.text.TextUtils;

import com.hikvision.park.common.base.BasePresenter;

/**
 * 首页presenter
 */
public class HomePresenter
        extends BasePresenter<HomeContract.HomeView> {

    /**
     * Written by CustomerServiceCallback; null until the first successful lookup.
     */
    String customerServicePhone;

    public HomePresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(HomeContract.HomeView mvpView) {
        onViewAttached(mvpView);
    }

    protected void onViewAttached(HomeContract.HomeView view) {
        // The view must be attached before the query, because queryRegisteredBerth calls
        // getView().
        super.attachView(view);
        queryRegisteredBerth(false);
    }

    public void queryRegisteredBerth(final boolean showResult) {
        if (showResult) {
            getView().showLoading();
        }
        // The third subscriber argument is the inverse of showResult, so the silent check and the
        // user-triggered one differ there; the subscription goes through addSubscription.
        addSubscription(mApi.hasRegisteredBerth()
                .subscribe(newSubscriber(new RegisteredBerthCallback(this, showResult),
                        getView(), !showResult)));
    }

    public void requestCustomerService() {
        // A cached number skips the network; otherwise the loading dialog opens before the
        // request.
        if (!TextUtils.isEmpty(customerServicePhone)) {
            getView().showCustomerServiceCall(customerServicePhone);
        } else {
            getView().showLoading();
            addSubscription(mApi.getCustomerServiceInfo()
                    .subscribe(newSubscriber(new CustomerServiceCallback(this), getView(), false)));
        }
    }

}

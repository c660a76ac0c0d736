/*
 * Handles a successful customer service lookup: it caches the returned phone number on the
 * presenter, then tells the view either to offer the call or to report that no number is set.
 */
package com.hikvision.park.home;

import android.text.TextUtils;

import com.cloud.api.bean.CustomerServiceInfo;

class CustomerServiceCallback implements rx.functions.Action1<CustomerServiceInfo> {
    final HomePresenter presenter;

    CustomerServiceCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(CustomerServiceInfo customerServiceInfo) {
        handleCustomerServiceInfo(customerServiceInfo);
    }

    public void handleCustomerServiceInfo(CustomerServiceInfo customerServiceInfo) {
        // Cached before the check, so HomePresenter.requestCustomerService reuses a non-empty
        // number on later taps; a null or empty one fails its check and the next tap fetches
        // again.
        presenter.customerServicePhone = customerServiceInfo.getPhone();
        if (TextUtils.isEmpty(presenter.customerServicePhone)) {
            presenter.getView().showCustomerServicePhoneNotConfigured();
        } else {
            presenter.getView().showCustomerServiceCall(presenter.customerServicePhone);
        }
    }
}

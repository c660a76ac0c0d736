/*
 * Click handler for the customer service shortcut that asks HomePresenter to show the phone
 * number, fetching it first when none is cached.
 */
package com.hikvision.park.home;

import android.view.View;

class CustomerServiceClickListener implements View.OnClickListener {
    final HomeActivity activity;

    CustomerServiceClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((HomePresenter) activity.mPresenter).requestCustomerService();
    }
}

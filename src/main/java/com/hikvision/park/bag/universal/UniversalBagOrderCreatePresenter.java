/*
 * Loads the package list for the view. It shows loading, subscribes to the package API call, and
 * adds the subscription to the base presenter. The emitted list goes to PackageListCallback, which
 * hands it to the view.
 */
package com.hikvision.park.bag.universal;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

public class UniversalBagOrderCreatePresenter extends BasePresenter<UniversalBagOrderCreateContract.View> {

    public UniversalBagOrderCreatePresenter(Context context) {
        super(context);
    }

    /**
     * 加载车场包月套餐
     */
    public void loadPackages() {
        getView().showLoading();
        addSubscription(mApi.getBagPackageInfo(0).subscribe(
                newSubscriber(new PackageListCallback(this), getView(), false)));
    }
}

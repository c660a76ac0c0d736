/*
 * Fetches the bag packages offered for a park. loadPackages shows the view's loading state, then
 * subscribes to the API call, whose result PackageListCallback passes on to the view as a list.
 */
package com.hikvision.park.bag;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

/**
 * Description: 从服务器获取防漏包时间套餐.
 */

public class BagPackagePresenter extends BasePresenter<BagPackageContract.BagPackageView> {

    public BagPackagePresenter(Context context) {
        super(context);
    }

    public void loadPackages(Integer parkId) {
        BagPackageContract.BagPackageView mView = getView();
        mView.showLoading();
        addSubscription(
                mApi.getBagPackageInfo(parkId)
                        .subscribe(newSubscriber(new PackageListCallback(this), mView, false))
        );
    }
}

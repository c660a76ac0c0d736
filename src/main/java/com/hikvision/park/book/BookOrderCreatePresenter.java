/*
 * Loads the booking packages for a parking lot. It shows the loading state, requests
 * getBookPackageInfo through mApi and registers the subscription, and PackageLoadCallback hands
 * the result back to the view.
 */
package com.hikvision.park.book;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

public class BookOrderCreatePresenter extends BasePresenter<BookOrderCreateContract.BookOrderCreateView> {

    @SuppressWarnings("WeakerAccess")
    public BookOrderCreatePresenter(Context context) {
        super(context);
    }

    public void loadPackages(Integer parkId) {
        getView().showLoading();
        addSubscription(mApi.getBookPackageInfo(parkId)
                .subscribe(newSubscriber(new PackageLoadCallback(this), getView(), false)));
    }
}

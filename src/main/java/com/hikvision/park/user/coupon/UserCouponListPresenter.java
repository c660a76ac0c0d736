/*
 * Loads the user's coupons into three separate lists, one per tab, paging with a cursor. Each
 * request sends the code of the last coupon already held (or "0" for the first page) and a page
 * size of 20. A per-tab callback then writes the reply into the matching list and has-more flag on
 * this presenter. currentTab remembers the tab requested last, so that a view attached later
 * reselects it. The loadMore methods read the flag the callback set, where 1 means another page
 * exists.
 */
package com.hikvision.park.user.coupon;

import android.content.Context;

import com.cloud.api.bean.Coupon;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public class UserCouponListPresenter extends BasePresenter {

    private static final Integer PAGE_SIZE = 20;
    // coupon list type requested from the server: 1 unused, 2 used, 3 expired
    private int currentTab = 1;

    /**
     * Written directly by the load callbacks. On a first page the same list object is passed to
     * the view, and later pages are appended to it before the view refreshes.
     */
    List<Coupon> unusedCoupons = new ArrayList<>();
    List<Coupon> usedCoupons = new ArrayList<>();
    List<Coupon> expiredCoupons = new ArrayList<>();

    /**
     * Has-next-page flags copied from each reply. They start at 0, so calling a loadMore method
     * before any reply reports that there is nothing more.
     */
    Integer hasMoreUnused = 0;
    Integer hasMoreUsed = 0;
    Integer hasMoreExpired = 0;

    public UserCouponListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(Object view) {
        this.attachCouponView((UserCouponListContract.View2) view);
    }

    /**
     * On attach the remembered tab is selected again, but only tab 1 also starts a first-page load.
     */
    protected void attachCouponView(UserCouponListContract.View2 couponView) {
        super.attachView(couponView);

        if (currentTab == 1) {
            ((UserCouponListContract.View2) getView()).selectUnusedTab();
            loadUnusedCoupons("0");
        } else if (currentTab == 2) {
            ((UserCouponListContract.View2) getView()).selectUsedTab();
        } else if (currentTab == 3) {
            ((UserCouponListContract.View2) getView()).selectExpiredTab();
        }
    }

    public void loadUnusedCoupons(String lastCouponCode) {
        // Set before the request is sent, so a view attached while the reply is pending still
        // reselects this tab.
        currentTab = 1;

        ((UserCouponListContract.View2) getView()).showLoading();
        // The callback receives the same cursor, so it can tell a first page from a follow-on
        // page. Type 1 requests unused coupons.
        addSubscription(mApi.getUserCouponList(lastCouponCode, PAGE_SIZE, 1)
                .subscribe(newSubscriber(new UnusedCouponLoadCallback(this, lastCouponCode), (IBaseView) getView(), false)));
    }

    public void loadMoreUnused() {
        // Relies on the list holding at least one coupon whenever the flag is 1. Example: after a
        // first page of 20 with flag 1, the 20th coupon's code becomes the cursor, and the reply
        // is appended.
        if (hasMoreUnused == 1) {
            loadUnusedCoupons(unusedCoupons.get(unusedCoupons.size() - 1).getCouponCode());
        } else {
            ((UserCouponListContract.View2) getView()).showUnusedNoMore();
        }
    }

    public void loadUsedCoupons(String lastCouponCode) {
        currentTab = 2;

        ((UserCouponListContract.View2) getView()).showLoading();
        // Type 2 requests used coupons, with the same cursor and page-size rules as the unused
        // tab.
        addSubscription(mApi.getUserCouponList(lastCouponCode, PAGE_SIZE, 2)
                .subscribe(newSubscriber(new UsedCouponLoadCallback(this, lastCouponCode), (IBaseView) getView(), false)));
    }

    public void loadMoreUsed() {
        if (hasMoreUsed == 1) {
            loadUsedCoupons(usedCoupons.get(usedCoupons.size() - 1).getCouponCode());
        } else {
            ((UserCouponListContract.View2) getView()).showUsedNoMore();
        }
    }

    public void loadExpiredCoupons(String lastCouponCode) {
        currentTab = 3;

        ((UserCouponListContract.View2) getView()).showLoading();
        // Type 3 requests expired coupons. The callback again receives the cursor to choose
        // between replacing and appending.
        addSubscription(mApi.getUserCouponList(lastCouponCode, PAGE_SIZE, 3)
                .subscribe(newSubscriber(new ExpiredCouponLoadCallback(this, lastCouponCode), (IBaseView) getView(), false)));
    }

    public void loadMoreExpired() {
        if (hasMoreExpired == 1) {
            loadExpiredCoupons(expiredCoupons.get(expiredCoupons.size() - 1).getCouponCode());
        } else {
            ((UserCouponListContract.View2) getView()).showExpiredNoMore();
        }
    }

}

/*
 * Loads a user's booking orders as three separately paged lists, chosen by a type code 1, 2 or 3
 * sent to getBookOrderList, and runs the cancel and package actions on a single order. Each
 * loadTypeXPage call records the type in loadType, shows loading and subscribes a handler that
 * writes that type's shared list and has-next flag and tells the view to show or refresh it. The
 * loadMore methods pass the last held order's id as the cursor, so a request with 0 starts a list
 * again and any other value continues it.
 */
package com.hikvision.park.user.book;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.BookOrderInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BookOrderListPresenter extends BasePresenter<BookOrderListContract.BookOrderListView> {

    /**
     * Last list type requested, kept across view detach and attach; starts at 1 so a new view
     * opens on the first tab.
     */
    private int loadType = 1;
    /**
     * Package-visible because the page handlers write these lists and the flags below directly; a
     * flag of 1 means the server reported another page.
     */
    List<BookOrderInfo> typeOneOrders = new ArrayList<>();
    List<BookOrderInfo> typeTwoOrders = new ArrayList<>();
    List<BookOrderInfo> typeThreeOrders = new ArrayList<>();
    Integer hasNextPageOne = 0;
    Integer hasNextPageTwo = 0;
    Integer hasNextPageThree = 0;
    private static final Integer PAGE_SIZE = 20;

    public BookOrderListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(BookOrderListContract.BookOrderListView view) {
        attachBookView(view);
    }

    protected void attachBookView(BookOrderListContract.BookOrderListView view) {
        super.attachView(view);
        // Restore the list type that was loaded last
        if (loadType == 1) {
            // Only type 1 is fetched here, from cursor 0; for types 2 and 3 just the tab is
            // selected.
            getView().selectToBeParkedTab();
            loadTypeOnePage(0);
        } else if (loadType == 2) {
            getView().selectFinishedTab();
        } else if (loadType == 3) {
            getView().selectRefundTab();
        }
    }

    /**
     * nextPage is 0 for a fresh list or an order id cursor, and the handler gets the same value.
     * Example: a first page of 20 orders with flag 1 lets loadMoreTypeOne send the 20th order's
     * id, and the reply is appended, giving up to 40.
     */
    public void loadTypeOnePage(Integer nextPage) {
        this.loadType = 1;
        getView().showLoading();
        addSubscription(mApi.getBookOrderList(nextPage, PAGE_SIZE, 1)
                .subscribe(newSubscriber(new OrderPageSubscriberOne(this, nextPage), getView()
                        , false)));

    }

    /**
     * Reads the last order's id, so the list must be non-empty while the flag is 1; any other flag
     * only tells the view there is no more.
     */
    public void loadMoreTypeOne() {
        // The id of the last loaded order is the cursor of the next page
        if (hasNextPageOne == 1) {
            loadTypeOnePage(typeOneOrders.get(typeOneOrders.size() - 1)
                    .getOrderId());
        } else {
            getView().showUsableNoMore();
        }
    }

    public void loadTypeTwoPage(Integer nextPage) {
        this.loadType = 2;
        getView().showLoading();
        addSubscription(mApi.getBookOrderList(nextPage, PAGE_SIZE, 2)
                .subscribe(newSubscriber(new OrderPageSubscriberTwo(this, nextPage), getView()
                        , false)));

    }

    public void loadMoreTypeTwo() {
        if (hasNextPageTwo == 1) {
            loadTypeTwoPage(typeTwoOrders.get(typeTwoOrders.size() - 1)
                    .getOrderId());
        } else {
            getView().showFinishedNoMore();
        }
    }

    /**
     * Same cursor scheme, but the reply goes to BookOrderListCallback.
     */
    public void loadTypeThreePage(Integer nextPage) {
        this.loadType = 3;
        getView().showLoading();
        addSubscription(mApi.getBookOrderList(nextPage, PAGE_SIZE, 3)
                .subscribe(newSubscriber(new BookOrderListCallback(this, nextPage), getView()
                        , false)));

    }

    public void loadMoreTypeThree() {
        if (hasNextPageThree == 1) {
            loadTypeThreePage(typeThreeOrders.get(typeThreeOrders.size() - 1)
                    .getOrderId());
        } else {
            getView().showRefundNoMore();
        }
    }

    /**
     * Asks the server for the outcome of cancelling this order, by order number, before any cancel
     * is sent.
     */
    public void previewCancelOrder(final BookOrderInfo bookOrderInfo) {
        getView().showLoading();
        addSubscription(mApi.previewBookOrderCancelResult(bookOrderInfo.getOrderNo())
                .subscribe(newSubscriber(new BookCancelCheckCallback(this, bookOrderInfo), getView()
                        , false)));
    }

    public void cancelOrder(String orderNo, String reason) {
        getView().showLoading();
        addSubscription(mApi.cancelBookOrder(orderNo, reason)
                .subscribe(newSubscriber(new RemoveOrderAction(this, orderNo), getView(), false)));
    }

    /**
     * Without a bound plate the view is asked to prompt binding and nothing is fetched; packages
     * are looked up by the order's park id.
     */
    public void loadPackageInfo(final BookOrderInfo bookOrderInfo){
        if(!hasPlateNumber()){
            getView().showBindPlateFirst();
        } else {
            getView().showLoading();
            addSubscription(mApi.getBookPackageInfo(bookOrderInfo.getParkId())
                    .subscribe(newSubscriber(new ShowPackagesAction(this, bookOrderInfo), getView(), false)));
        }
    }

    /**
     * True only when the global user info has plate info with a non-empty plate number.
     */
    private boolean hasPlateNumber() {
        PlateInfo plateInfo = GlobalVariables.getInstance(getContext()).getUserInfo().getPlateInfo();
        return plateInfo != null && !TextUtils.isEmpty(plateInfo.getPlateNo());
    }
}

/*
 * Drives the user's bag list screen, which has a usable tab and an expired tab. Each load records
 * the mode, shows loading and subscribes to getUserBagList with a start id, a page size of 20 and
 * a list type: 1 for the usable load and 2 for the finished load. UsableBagListCallback or
 * FinishedBagListCallback then fills the matching shared list and next-page flag. Further pages
 * start from the last loaded bag id. Item clicks lead either to universal bag creation or to a
 * package fetch for purchase.
 */
package com.hikvision.park.user.bag;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 用户停车包列表Presenter
 *
 */

public class UserBagListPresenter extends BasePresenter<UserBagListContract.UserBagListView> {

    private static final Logger LOG = Logger.getLogger(UserBagListPresenter.class);

    private static final Integer PAGE_SIZE = 20;

    /**
     * Kept across attachView calls and set by whichever load method ran last, so a re-attach
     * restores that tab.
     */
    private int loadMode = MODE_LOAD_USABLE;
    private static final int MODE_LOAD_USABLE = 1;
    private static final int MODE_LOAD_FINISHED = 2;

    List<BagOrderInfo> usableBags = new ArrayList<>();
    List<BagOrderInfo> finishedBags = new ArrayList<>();

    /**
     * Next-page flags, written by the callbacks from each response; the loadMore methods fetch
     * again only when a flag equals 1.
     */
    Integer usableHasNextPage = 0;
    Integer finishedHasNextPage = 0;

    public UserBagListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(UserBagListContract.UserBagListView view) {
        super.attachView(view);
        // Only the usable mode fetches on attach; the finished mode just selects its tab again.
        if (loadMode == MODE_LOAD_USABLE) {
            getView().selectUsableTab();
            loadUsableFirstPage(0);
        } else if (loadMode == MODE_LOAD_FINISHED) {
            getView().selectExpiredTab();
        }
    }

    /**
     * Serves both the first page (start id 0) and later pages (the last bag id). The callback
     * tells the two apart by comparing this same start id with 0.
     */
    public void loadUsableFirstPage(Integer startId) {
        loadMode = MODE_LOAD_USABLE;
        getView().showLoading();
        addSubscription(mApi.getUserBagList(startId, PAGE_SIZE, 1)
                .subscribe(newSubscriber(new UsableBagListCallback(this,
                        startId), (IBaseView) getView(), false)));
    }

    public void loadMoreUsable() {
        if (usableHasNextPage == 1) {
            // Paging by the last id: with 20 bags loaded whose last bagId is 57, the next request
            // starts at 57.
            Integer startId = usableBags.get(usableBags.size() - 1).getBagId();
            loadUsableFirstPage(startId);
        } else {
            getView().showUsableNoMore();
        }
    }

    public void loadFinishedFirstPage(Integer startId) {
        loadMode = MODE_LOAD_FINISHED;
        getView().showLoading();
        addSubscription(mApi.getUserBagList(startId, PAGE_SIZE, 2)
                .subscribe(newSubscriber(new FinishedBagListCallback(this, startId),
                        (IBaseView) getView(), false)));
    }

    public void loadMoreFinished() {
        if (finishedHasNextPage == 1) {
            Integer startId = finishedBags.get(finishedBags.size() - 1).getBagId();
            loadFinishedFirstPage(startId);
        } else {
            getView().showExpiredNoMore();
        }
    }

    public void onBagItemClick(BagOrderInfo bagInfo) {
        // Bag state 2 leads to creating a universal bag for the item's plate, which needs a bound
        // plate first. Every other state fetches the park's packages for the purchase dialog.
        if (bagInfo.getBagState() == 2) {
            if (!hasBoundPlate()) {
                getView().showBindPlateFirst();
            } else {
                getView().openUniversalBagOrderCreate(bagInfo.getPlateNo(), bagInfo.getPlateColor());
            }
        } else {
            getView().showLoading();
            addSubscription(mApi.getBagPackageInfo(bagInfo.getParkId())
                    .subscribe(newSubscriber(new BagPackagesCallback(this, bagInfo),
                            (IBaseView) getView(), false)));
        }
    }

    public void refreshAfterPayment(BagOrderInfo bagInfo) {
        // The dialog can close after the view has detached, and then nothing is loaded. Start id 0
        // makes the callback replace the list rather than append to it.
        if (getView() != null) {
            if (bagInfo.getBagState() == 1) {
                loadUsableFirstPage(0);
            } else {
                loadFinishedFirstPage(0);
            }
        }
    }

    private boolean hasBoundPlate() {
        PlateInfo plateInfo = GlobalVariables.getInstance(getContext()).getUserInfo().getPlateInfo();
        // A plate record whose number is empty counts as not bound.
        return plateInfo != null && !TextUtils.isEmpty(plateInfo.getPlateNo());
    }
}

/*
 * Loads and holds the owner's park records for two tabs, pending and finished, each paged from the
 * API 20 at a time. Requests pass a list callback tagged with its start index. The callback fills
 * pendingRecords or finishedRecords and the next-page flags, which the fragment's adapters show
 * and which the load-more and click methods read. currentTab records the last list requested and
 * is restored when a view attaches.
 */
package com.hikvision.park.user.park;

import android.content.Context;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 车主停车记录列表界面Presenter
 */

public class UserParkRecordListPresenter extends BasePresenter {
    private static final Logger LOGGER = Logger.getLogger(UserParkRecordListPresenter.class);
    /**
     * Written by the list callbacks and shown by the fragment's adapters, so positions in these
     * lists match row positions.
     */
    List<ParkRecordInfo> pendingRecords = new ArrayList<>();
    List<ParkRecordInfo> finishedRecords = new ArrayList<>();
    /**
     * Set from each response, and only the value 1 allows a load-more request.
     */
    Integer pendingHasNextPage = 0;
    Integer finishedHasNextPage = 0;
    // 当前选中Tab 1：未完成 2：已完成
    private int currentTab = 1;

    private static final Integer PAGE_SIZE = 20;

    public UserParkRecordListPresenter(Context context) {
        super(context);
    }

    protected void bindView(UserParkRecordListContract.ParkRecordListView parkRecordListView) {
        super.attachView(parkRecordListView);
        // When a view attaches, the last tab is restored. The pending branch loads its first page
        // itself, while the finished branch relies on tab selection, whose listener calls
        // loadFinishedRecords(0).
        if (currentTab == 1) {
            ((UserParkRecordListContract.ParkRecordListView )getView()).selectPendingTab();
            loadPendingRecords(0);
        } else if (currentTab == 2) {
            ((UserParkRecordListContract.ParkRecordListView) getView()).selectFinishedTab();
        }
    }

    public void loadPendingRecords(Integer startIndex) {
        // Set before the request so that clicks resolve against this list even before the page
        // arrives.
        currentTab = 1;
        ((UserParkRecordListContract.ParkRecordListView) getView()).showLoading();
        addSubscription(mApi.getParkRecordList(currentTab, startIndex, PAGE_SIZE)
        .subscribe(newSubscriber(new PendingListCallback(this, startIndex), (IBaseView) getView(), false)));
    }

    public void loadMorePendingRecords() {
        if (pendingHasNextPage == 1) {
            // The next request's startIndex is the recordId of the last record held, not a count
            // of rows.
            loadPendingRecords(pendingRecords.get(pendingRecords.size() - 1).getRecordId());
        } else {
            ((UserParkRecordListContract.ParkRecordListView) getView()).showPendingNoMore();
        }
    }

    public void loadFinishedRecords(Integer startIndex) {
        currentTab = 2;
        ((UserParkRecordListContract.ParkRecordListView) getView()).showLoading();
        addSubscription(mApi.getParkRecordList(currentTab, startIndex, PAGE_SIZE)
        .subscribe(newSubscriber(new FinishedListCallback(this, startIndex), (IBaseView) getView(), false)));
    }

    public void loadMoreFinishedRecords() {
        if (finishedHasNextPage == 1) {
            // As with the pending list, paging continues from the recordId of the last finished
            // record.
            loadFinishedRecords(finishedRecords.get(finishedRecords.size() - 1).getRecordId());
        } else {
            ((UserParkRecordListContract.ParkRecordListView) getView()).showFinishedNoMore();
        }
    }

    public void openRecord(int position) {
        ParkRecordInfo recordInfo;
        // The position comes from the shared click listener and is looked up in the list of the
        // tab last loaded.
        if (currentTab == 1) {
            recordInfo = pendingRecords.get(position);
        } else {
            recordInfo = finishedRecords.get(position);
        }
        ((UserParkRecordListContract.ParkRecordListView) getView()).openRecordDetail(recordInfo);
    }

    @Override
    protected void attachView(Object view) {
        // Every attach goes through bindView, so it restores the tab and starts loading.
        bindView((UserParkRecordListContract.ParkRecordListView) view);
    }
}

/*
 * Merges one page of pending park records into the presenter's pendingRecords list, in the same
 * way the finished list is handled. A start index of 0 resets the list, and any other value
 * appends to it. The view is then asked to build or refresh the pending RecyclerView.
 */
package com.hikvision.park.user.park;

import com.cloud.api.bean.ParkRecordInfo;
import com.cloud.api.generic.DataList;

import java.util.List;

class PendingListCallback implements rx.functions.Action1 {
    final UserParkRecordListPresenter presenter;
    final Integer startIndex;

    PendingListCallback(UserParkRecordListPresenter presenter, Integer startIndex) {
        this.presenter = presenter;
        this.startIndex = startIndex;
    }

    @Override
    public void call(Object data) {
        onPendingLoaded((DataList<ParkRecordInfo>) data);
    }

    public void onPendingLoaded(DataList<ParkRecordInfo> data) {
        // Read later by loadMorePendingRecords, where 1 allows another request.
        presenter.pendingHasNextPage = data.getHasNextPage();
        List<ParkRecordInfo> newData = data.getList();
        if (startIndex == 0) {
            // An empty list leads the view to build the adapter. A non-empty one is cleared and
            // refilled, then refreshed, so a repeated first page never doubles the rows.
            if (presenter.pendingRecords.size() == 0) {
                if (newData != null) {
                    presenter.pendingRecords.addAll(newData);
                }
                ((UserParkRecordListContract.ParkRecordListView) presenter.getView()).
                        showPendingRecords(presenter.pendingRecords);
            } else {
                presenter.pendingRecords.clear();
                if (newData != null) {
                    presenter.pendingRecords.addAll(newData);
                }
                ((UserParkRecordListContract.ParkRecordListView) presenter.getView()).
                        notifyPendingDataChanged();
            }
        } else {
            // Appending keeps earlier pages, and the load-more footer stays at the end.
            if (newData != null) {
                presenter.pendingRecords.addAll(newData);
            }
            ((UserParkRecordListContract.ParkRecordListView) presenter.getView()).
                    notifyPendingDataChanged();
        }
    }

}

/*
 * Merges one page of finished park records, delivered through the presenter's RxJava subscription,
 * into the presenter's finishedRecords list and then has the view redraw. The startIndex given at
 * creation picks the mode: 0 replaces the list with a fresh first page, and any other value
 * appends a further page.
 */
package com.hikvision.park.user.park;

import com.cloud.api.bean.ParkRecordInfo;
import com.cloud.api.generic.DataList;

import java.util.List;

class FinishedListCallback implements rx.functions.Action1 {
    final UserParkRecordListPresenter presenter;
    final Integer startIndex;

    FinishedListCallback(UserParkRecordListPresenter presenter, Integer startIndex) {
        this.presenter = presenter;
        this.startIndex = startIndex;
    }

    @Override
    public void call(Object data) {
        // The raw Action1 passes an Object, so it is cast to the DataList type that the
        // finished-list request produces.
        onFinishedLoaded((DataList<ParkRecordInfo>) data);
    }

    public void onFinishedLoaded(DataList<ParkRecordInfo> data) {
        // Stored before the list changes, so the next loadMoreFinishedRecords call can choose
        // between fetching and showing the no-more footer.
        presenter.finishedHasNextPage = data.getHasNextPage();
        List<ParkRecordInfo> newData = data.getList();
        if (startIndex == 0) {
            // If nothing is held yet, the view gets the list and builds its adapter around it. A
            // later first page, for example after switching back to this tab, takes the else
            // branch: it clears and refills the list and only refreshes the view.
            if (presenter.finishedRecords.size() == 0) {
                if (newData != null) {
                    presenter.finishedRecords.addAll(data.getList());
                }
                ((UserParkRecordListContract.ParkRecordListView) presenter.getView())
                        .showFinishedRecords(presenter.finishedRecords);
            } else {
                presenter.finishedRecords.clear();
                if (newData != null) {
                    presenter.finishedRecords.addAll(data.getList());
                }
                ((UserParkRecordListContract.ParkRecordListView) presenter.getView()).notifyFinishedDataChanged();
            }
        } else {
            // A further page, such as 20 held plus 20 new, gives 40 rows and one refresh. A null
            // page list adds nothing but still refreshes.
            if (newData != null) {
                presenter.finishedRecords.addAll(data.getList());
            }
            ((UserParkRecordListContract.ParkRecordListView) presenter.getView()).notifyFinishedDataChanged();
        }
    }
}

/*
 * Declares what the presenter may ask of the record screen. For the pending and finished lists
 * alike, it can build the list, refresh it after its records changed, or mark that no pages
 * remain, and it can also open one record or select a tab.
 */
package com.hikvision.park.user.park;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

/**
 * 停车记录列表契约接口
 */

public class UserParkRecordListContract {
    interface ParkRecordListView extends IBaseView {
        void showPendingRecords(List<ParkRecordInfo> data);

        void notifyPendingDataChanged();

        void showPendingNoMore();

        void showFinishedRecords(List<ParkRecordInfo> data);

        void notifyFinishedDataChanged();

        void showFinishedNoMore();

        /**
         * The screen opens a detail screen for the record the presenter resolved.
         */
        void openRecordDetail(ParkRecordInfo recordInfo);

        void selectPendingTab();

        void selectFinishedTab();
    }
}

/*
 * Declares the view calls the list presenter makes: show the first list, refresh it, mark the end
 * of paging and open one record's detail.
 */
package com.hikvision.park.feedback.record.list;

import com.cloud.api.bean.Feedback;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

/**
 * 投诉建议记录列表Contract
 */
public class FeedbackRecordListContract {

    interface View2 extends IBaseView {

        void showRecords(List<Feedback> records);
        void notifyDataChanged();
        void showNoMoreData();
        void openRecordDetail(Long recordId);
    }

}

/*
 * Declares the callback the detail presenter uses to hand a loaded feedback record to its view.
 */
package com.hikvision.park.feedback.record.detail;

import com.cloud.api.bean.Feedback;
import com.hikvision.park.common.base.IBaseView;

public class FeedbackRecordDetailContract {

    interface FeedbackRecordDetailView extends IBaseView {

        void showFeedback(Feedback feedback);

    }

}

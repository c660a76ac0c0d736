/*
 * Declares the view callback the feedback presenter calls once a submission succeeds.
 */
package com.hikvision.park.feedback;

import com.hikvision.park.common.base.IBaseView;

/**
 * <p>说明：意见反馈
 */
public class FeedbackContract {

    interface FeedbackContractView extends IBaseView {

        void onFeedbackSent();

    }

}

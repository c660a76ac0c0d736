/*
 * Sends the feedback text to the server together with the logged-in user's id, and routes a
 * successful result back to the view through FeedbackSubmitAction.
 */
package com.hikvision.park.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.UserInfo;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.FeedbackContractView> {

    private static final Logger logger = Logger.getLogger(FeedbackPresenter.class);

    public FeedbackPresenter(Context context) {
        super(context);
    }

    /**
     * 提交反馈
     *
     * @param content 反馈内容
     */
    public void submitFeedback(String content) {
        // Empty or null text is only logged: no request is sent and the view is not touched.
        if (TextUtils.isEmpty(content)) {
            logger.warn("feedback content is empty");
        } else {
            // Stays 0 when no user info is stored, so feedback is still sent without a user.
            Long userId = 0L;
            UserInfo userInfo = GlobalVariables.getInstance(getContext()).getUserInfo();
            if (userInfo != null) {
                userId = userInfo.getUserId();
            }
            getView().showLoading();
            addSubscription(mApi.feedback(content, userId, 1)
                    .subscribe(newSubscriber(new FeedbackSubmitAction(this), getView(), false)));
        }
    }

}

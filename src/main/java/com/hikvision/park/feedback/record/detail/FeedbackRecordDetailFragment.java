/*
 * Shows one feedback record and its service reply. onCreate reads record_id from the arguments and
 * asks the presenter to load it; DetailLoadAction later calls showFeedback with the result, and
 * the IBaseView methods show a loading dialog or error toasts.
 */
package com.hikvision.park.feedback.record.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.Feedback;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;

public class FeedbackRecordDetailFragment extends BaseMvpFragment
        implements FeedbackRecordDetailContract.FeedbackRecordDetailView {

    private TextView feedbackContentView;

    private TextView replyContentView;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public FeedbackRecordDetailPresenter newPresenter() {
        return new FeedbackRecordDetailPresenter(getActivity());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load starts here, before onCreateView has set the text views; if no view is attached
        // yet, the presenter only keeps the id and starts the request in attachView.
        Bundle bundle = getArguments();
        // Stays 0 when there are no arguments, and getLong also returns 0 when record_id is
        // absent.
        long recordId = 0;
        if (bundle != null) {
            recordId = bundle.getLong("record_id");
        }
        ((FeedbackRecordDetailPresenter) mPresenter).loadRecordDetail(recordId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater
                .inflate(R.layout.fragment_feedback_record_detail, container, false);
        feedbackContentView = (TextView) root.findViewById(R.id.feedback_content_tv);
        replyContentView = (TextView) root.findViewById(R.id.reply_content_tv);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.feedback_detail));
    }

    @Override
    public void showFeedback(Feedback feedback) {
        // Both text views are set in onCreateView, so this must run after it.
        feedbackContentView.setText(feedback.getFeedback());
        // A null or empty reply shows the no-reply text; otherwise the reply is put into the
        // service_reply_format string.
        if (TextUtils.isEmpty(feedback.getReply())) {
            replyContentView.setText(R.string.no_reply);
        } else {
            replyContentView.setText(getString(R.string.service_reply_format, feedback.getReply()));
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("", true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showServerOrNetworkError() {
        ToastUtils.showShortToast(getActivity(),
                R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(),
                R.string.network_not_connected, false);
    }

    @Override
    public void showApiError(String message) {
        ToastUtils.showShortToast(getActivity(), message, false);
    }

}

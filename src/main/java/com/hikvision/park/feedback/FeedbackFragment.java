/*
 * Feedback form: the submit button is enabled only while the text field holds text, and a click
 * passes that text to FeedbackPresenter. The presenter shows loading and sends the request; on
 * success it calls onFeedbackSent, which shows a toast and leaves the screen. The toolbar menu
 * opens the feedback record list, and the IBaseView methods turn loading and error states into a
 * dialog or toasts.
 */
package com.hikvision.park.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.feedback.record.list.FeedbackRecordListActivity;

/**
 * <p>说明：意见反馈
 */
public class FeedbackFragment extends BaseMvpFragment implements FeedbackContract.FeedbackContractView {
    /**
     * Package-private so FeedbackClickListener can read the typed text.
     */
    EditText contentEditText;

    Button submitButton;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public FeedbackPresenter newPresenter() {
        return new FeedbackPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the feedback record item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_feedback, container, false);
        contentEditText = (EditText) root.findViewById(R.id.content_et);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so clearing the field disables the button again.
                submitButton.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Filters built from a length of 100 and ClearEditText's invalid-character set limit what
        // the field accepts.
        contentEditText.setFilters(ClearEditText.getEditTextFilter(
                100, ClearEditText.INVALID_CHAR));
        submitButton = (Button) root.findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(new FeedbackClickListener(FeedbackFragment.this));
        return root;
    }

    @Override
    public void onResume() {
        setToolBarTitle(getString(R.string.feedback));
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the feedback record item, dropping any items already in the
        // menu.
        menu.clear();
        inflater.inflate(R.menu.feedback_record, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.feedback_record:
                openFeedbackRecords();
                handled = true;
                break;
            default:
                break;
        }
        // Returns false for any other item, so Android keeps looking for another handler.
        return handled;
    }

    /**
     * 打开反馈记录
     */
    private void openFeedbackRecords() {
        Intent intent =  new Intent(getActivity(), FeedbackRecordListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onFeedbackSent() {
        ToastUtils.showShortToast(getActivity(), R.string.feedback_success, true);
        // Leaves the form after the toast, returning to the previous screen.
        getActivity().onBackPressed();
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

/*
 * Phone-change screen: it shows the current number, takes a new number and a verification code,
 * and runs a 60-second countdown on the get-code button. The get-code and submit buttons hand
 * field text to the presenter, which validates it and calls back into this view; the presenter
 * starts the countdown before it sends the code request. Both the phone-number watcher and the
 * timer set the get-code button's state, and they coordinate through the timer's running flag so
 * that typing does not re-enable the button mid-countdown.
 */
package com.hikvision.park.setting.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;

/**
 * 修改手机号
 */

public class PhoneNumChangeFragment extends BaseMvpFragment implements PhoneNumChangeContract.PhoneNumView {

    ClearEditText phoneNumEt;

    ClearEditText verificationCodeEt;

    Button getCodeBtn;

    Button submitBtn;

    /**
     * Null until the first countdown starts; the phone watcher treats null as no countdown
     * running.
     */
    CodeCountDownTimer timer;

    @Override
    public BasePresenter createPresenter() {
        return createPhoneNumPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_phone_num, container, false);
        UserInfo userInfo = GlobalVariables.getInstance(getActivity()).getUserInfo();
        // The current-number label is filled only when a stored phone exists; otherwise it keeps
        // the layout's text.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            TextView currPhoneNumTv = (TextView) view.findViewById(R.id.curr_phone_num_tv);
            currPhoneNumTv.setText(String.format(getString(R.string.curr_phone_num), userInfo.getPhone()));
        }

        phoneNumEt = (ClearEditText) view.findViewById(R.id.phone_num_et);
        phoneNumEt.addTextChangedListener(new PhoneNumTextWatcher(this));

        verificationCodeEt = (ClearEditText) view.findViewById(R.id.verification_code_et);
        verificationCodeEt.addTextChangedListener(new VerificationCodeTextWatcher(this));

        getCodeBtn = (Button) view.findViewById(R.id.verification_get_btn);
        getCodeBtn.setOnClickListener(new VerificationCodeClickListener(this));

        submitBtn = (Button) view.findViewById(R.id.submit_modification_btn);
        submitBtn.setOnClickListener(new PhoneNumSubmitListener(this));

        return view;
    }

    @Override
    public void onResume() {
        setToolBarTitle(getString(R.string.change_phone_num));
        super.onResume();
    }

    @Override
    public void onDetach() {
        // Cancels the countdown so that onTick and onFinish cannot run after detach, where
        // getString and getResources would throw.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetach();
    }

    public PhoneNumChangePresenter createPhoneNumPresenter(){
        return new PhoneNumChangePresenter(getActivity());
    }

    @Override
    public void showInvalidPhoneNum() {
        ToastUtils.showShortToast(getActivity(), R.string.input_correct_phone_num, false);
    }

    @Override
    public void showVerificationCodeSent() {
        ToastUtils.showShortToast(getActivity(), R.string.verification_code_send_success, true);
    }

    @Override
    public void startCountdown() {
        // Applies the disabled look and the full 60 seconds at once, so the button changes before
        // the timer's first tick.
        getCodeBtn.setEnabled(false);
        getCodeBtn.setText(String.format(getString(R.string.retry_in_some_time), 60));
        getCodeBtn.setTextColor(getResources().getColor(R.color.gray_dis));
        timer = new CodeCountDownTimer(60 * 1000, 1000);
        timer.start();
    }

    @Override
    public void showPhoneChangeSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.phone_num_change_success, true);
        // Leaves right after the toast; the account screen rebuilds its view on return and so
        // shows the new number.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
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
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
    }

    @Override
    public void showApiError(String error) {
        ToastUtils.showShortToast(getActivity(), error, false);
    }

    /**
     * Counts down the resend delay on the get-code button and restores the button when the count
     * ends. It is an inner class so it can reach the fragment's button and phone field.
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * Set on each tick and cleared on finish, so it reads false before the first tick runs and
         * again after the count ends.
         */
        private boolean running = false;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            running = false;
            getCodeBtn.setText(R.string.get_verification_code);

            // The button is re-enabled only if a number is typed; with an empty field it stays
            // disabled and gray, matching the phone watcher.
            if (TextUtils.isEmpty(phoneNumEt.getText().toString())) {
                getCodeBtn.setEnabled(false);
                getCodeBtn.setTextColor(getResources().getColor(R.color.gray_dis));
            } else {
                getCodeBtn.setEnabled(true);
                getCodeBtn.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            running = true;
            getCodeBtn.setEnabled(false);
            // Shows whole seconds left by integer division; for example, 42,500 ms left shows 42.
            getCodeBtn.setText(String.format(getString(R.string.retry_in_some_time), millisUntilFinished / 1000));
        }

        public boolean isRunning() {
            return running;
        }
    }
}

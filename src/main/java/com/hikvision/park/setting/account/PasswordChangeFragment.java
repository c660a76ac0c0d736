/*
 * Password-change screen: it holds three input fields and a submit button, and shows whichever
 * message the presenter reports. A click on submit hands the three field texts to the presenter,
 * which validates them and calls back into the show methods here. On success the screen pops
 * itself off the back stack. The fields and button are package-visible so the listener and watcher
 * classes in this package can reach them, and they are set only once onCreateView has run.
 */
package com.hikvision.park.setting.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;

/**
 * 修改密码
 */

public class PasswordChangeFragment extends BaseMvpFragment implements PasswordChangeContract.PasswordView {

    ClearEditText originalPasswordEt;

    ClearEditText newPasswordEt;

    ClearEditText confirmPasswordEt;

    Button submitBtn;

    /**
     * The submit listener casts mPresenter to PasswordChangePresenter, so this must keep returning
     * that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createPasswordPresenter();
    }

    public PasswordChangePresenter createPasswordPresenter(){
        // The hosting activity becomes the presenter's context, which the presenter uses to read
        // the stored user info.
        return new PasswordChangePresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        originalPasswordEt = (ClearEditText) view.findViewById(R.id.original_password_et);
        originalPasswordEt.addTextChangedListener(new OriginalPasswordTextWatcher(this));

        newPasswordEt = (ClearEditText) view.findViewById(R.id.new_password_et);
        newPasswordEt.addTextChangedListener(new NewPasswordTextWatcher(this));

        confirmPasswordEt = (ClearEditText) view.findViewById(R.id.confirm_new_password_et);
        confirmPasswordEt.addTextChangedListener(new ConfirmPasswordTextWatcher(this));

        submitBtn = (Button) view.findViewById(R.id.submit_modification_btn);
        // The listener reads all three fields at click time and leaves every check to the
        // presenter.
        submitBtn.setOnClickListener(new PasswordSubmitListener(this));
        return view;
    }

    @Override
    public void onResume() {
        setToolBarTitle(getString(R.string.change_password));
        super.onResume();
    }



    @Override
    public void showOriginalPasswordIncorrect() {
        ToastUtils.showShortToast(getActivity(), R.string.original_password_incorrect, false);
    }

    @Override
    public void showPasswordChangeSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.password_change_success, true);
        // Leaves this screen right after the toast, returning to the screen that added it with
        // addToBackStack.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void showFillNotComplete() {
        ToastUtils.showShortToast(getActivity(), R.string.fill_not_complete, false);
    }

    @Override
    public void showPasswordsDiffer() {
        ToastUtils.showShortToast(getActivity(), R.string.two_password_differ, false);
    }

    @Override
    public void showPasswordTooShort() {
        ToastUtils.showShortToast(getActivity(), R.string.password_length_less, false);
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
        // Shows the server's error text as given, unlike the other messages here, which come from
        // string resources.
        ToastUtils.showShortToast(getActivity(), error, false);
    }
}

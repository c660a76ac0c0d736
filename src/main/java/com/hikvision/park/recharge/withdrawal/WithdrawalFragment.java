/*
 * Collects a withdrawal request through four inputs, amount, account, real name and password, each
 * with its own text watcher. The amount watcher writes the amount in fen into the package-private
 * fields here and calls WithdrawalPresenter.validateInput, which changes the tip text and the
 * submit button through this view. Submit goes to the presenter, which sends the request. On
 * success this fragment shows a tip dialog, and dismissing it leaves the screen. The tip text is
 * built once, in onCreate, from the balance.
 */
package com.hikvision.park.recharge.withdrawal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.TipDialog;

import org.apache.log4j.Logger;

public class WithdrawalFragment extends BaseMvpFragment implements WithdrawalContract.WithdrawalView {
    private static final Logger logger = Logger.getLogger(WithdrawalFragment.class);

    /**
     * The fields are package-private so the watchers and listeners in this package can read and
     * write them directly.
     */
    TextView tipView;
    Button submitButton;
    /**
     * Both are in fen; inputAmount is null while the amount input is empty.
     */
    Integer balanceAmount;
    Integer inputAmount;
    /**
     * Passed to validateInput together with the amount.
     */
    String alipayAccount;
    String realName;
    String password;
    String amountTip;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public WithdrawalPresenter newPresenter() {
        return new WithdrawalPresenter(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key falls back to 0, which makes every amount above zero too large.
        balanceAmount = getArguments().getInt("balance_amount", 0);
        // Built once so that both the watcher and resetAmountTip restore the same text.
        amountTip = getString(R.string.withdrawal_amount_tip, AmountUtils.fen2yuan((long)balanceAmount));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_withdrawal, container, false);

        tipView = root.findViewById(R.id.withdrawal_amount_tip_tv);
        tipView.setText(amountTip);
        ClearEditText amountInput = root.findViewById(R.id.amount_input_et);
        // The watcher also gets the input itself because it rewrites the text.
        amountInput.addTextChangedListener(new AmountTextWatcher(this, amountInput));

        ClearEditText alipayAccountInput = root.findViewById(R.id.alipay_account_et);
        alipayAccountInput.addTextChangedListener(new AlipayAccountTextWatcher(this));

        ClearEditText realNameInput = root.findViewById(R.id.realname_et);
        realNameInput.addTextChangedListener(new RealNameTextWatcher(this));

        ClearEditText passwordInput = root.findViewById(R.id.password_et);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

        submitButton= root.findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(new SubmitClickListener(this));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.withdrawal));
    }

    @Override
    public void showSuccessDialog() {
        TipDialog tipDialog = new TipDialog();
        Bundle bundle = new Bundle();
        // The title and content are handed to TipDialog as arguments under "tip_title" and
        // "tip_content".
        bundle.putString("tip_title", getString(R.string.withdrawal_request_success));
        bundle.putString("tip_content", getString(R.string.withdrawal_will_finish_in_three_days));
        tipDialog.setArguments(bundle);
        // Dismissing the dialog leaves the screen through DismissListener.
        tipDialog.setOnDialogDismissListener(new DismissListener(this));
        // The child fragment manager ties the dialog to this fragment.
        tipDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showAmountTooLarge() {
        // Both range warnings use the warning colour, and resetAmountTip restores the balance tip
        // and the primary colour.
        tipView.setText(R.string.amount_bigger_than_range);
        tipView.setTextColor(getResources().getColor(R.color.red_warning));
    }

    @Override
    public void showAmountTooSmall() {
        tipView.setText(R.string.amount_smaller_than_range);
        tipView.setTextColor(getResources().getColor(R.color.red_warning));
    }

    @Override
    public void resetAmountTip() {
        tipView.setText(amountTip);
        tipView.setTextColor(getResources().getColor(R.color.textColorPrimary));
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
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
    public void showApiError(String msg) {
        ToastUtils.showShortToast(getActivity(), msg, false);
    }
}

/*
 * Lets the user pick a preset amount or type one, checks it, and opens a payment dialog, while
 * showing the balance the presenter loads. The radio buttons, the input's focus and the text
 * watcher all write selectedAmount, which starts at 100. validateAmount reads it before
 * startPayment turns it into the payment price. After a successful payment the presenter reloads
 * the balance. The options menu offers withdrawal only as a not-supported toast.
 */
package com.hikvision.park.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.third.payment.PaymentSession;
import com.hikvision.park.common.third.payment.RechargeRequestParams;

import org.apache.log4j.Logger;

/**
 * 余额充值UI。
 */
public class RechargeFragment extends BaseMvpFragment<RechargeContract.RechargeView,
        RechargePresenter> implements RechargeContract.RechargeView {
    static final Logger logger = Logger.getLogger(RechargeFragment.class);

    /**
     * Balance text, set by showBalance. The amount fields below are package-private because the
     * radio, focus and click listeners read or write them.
     */
    private TextView balanceView;
    // 默认充值金额(元)
    int selectedAmount = 100;
    // 充值金额上限(元)
    int amountLimit = 10000;

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the options menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_recharge, container, false);
        balanceView = (TextView) contentView.findViewById(R.id.balance_value_tv);
        // 输入框金额分页中金额关联显示
        ClearEditText clearEdit = (ClearEditText) contentView.findViewById(R.id.recharge_amount_input_edit);
        RadioGroup rg = (RadioGroup) contentView.findViewById(R.id.recharge_amount_group_layout);
        rg.setOnCheckedChangeListener(new RadioCheckedListener(this, clearEdit));
        // Focusing the input clears the radio group, and selecting a radio clears the input, so
        // only one source of the amount is active at a time.
        clearEdit.setOnFocusChangeListener(new AmountFocusListener(this, rg));
        clearEdit.addTextChangedListener(new AmountTextWatcher(this));
        // 获取bargain detail点击
        TextView bargainDetailView = (TextView) contentView.findViewById(R.id.bargain_detail_tv);
        bargainDetailView.setOnClickListener(new BargainDetailClickListener(this));
        // 充值按钮
        Button rechargeBtn = (Button) contentView.findViewById(R.id.recharge_btn);
        rechargeBtn.setOnClickListener(new RechargeClickListener(this));
        return contentView;
    }

    final void startPayment() {
        // Builds the payment from selectedAmount times 100, e.g. the default 100 becomes a price
        // of 10000; PaymentResultListener receives the outcome.
        PaymentSession.Builder builder = new PaymentSession.Builder(getActivity());
        RechargeRequestParams rrp = new RechargeRequestParams();
        // 金额，分
        rrp.price = selectedAmount * 100;
        builder.setPaymentParams(rrp);
        builder.setOnGetPaymentResultListener(new PaymentResultListener(this));
        PaymentSession paymentSession = builder.create();
        // Shown with the child fragment manager, so the payment dialog belongs to this fragment.
        paymentSession.showPaymentDialog(getChildFragmentManager(), null);
    }

    /**
     * An amount of 0 means nothing is chosen or typed. Anything above amountLimit is refused, so
     * 10000 passes and 10001 fails. Each refusal shows its own toast.
     */
    final boolean validateAmount() {
        boolean isValid = false;
        if (selectedAmount == 0) {
            ToastUtils.showShortToast(getActivity(), R.string.please_choose_or_input_recharge_amount, false);
        } else if (selectedAmount > amountLimit) {
            ToastUtils.showShortToast(getActivity(), R.string.recharge_amount_high_than_limit, false);
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items the activity added, leaving only the withdrawal menu.
        menu.clear();
        inflater.inflate(R.menu.withdrawal, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Home goes back, withdrawal only shows a not-supported toast, and any other item returns
        // false so the activity may handle it.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            case R.id.withdrawal:
                ToastUtils.showShortToast(getActivity(), R.string.not_support_withdrawal, false);
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.fast_recharge));
    }

    @Override
    public void showBalance(Integer balanceVal) {
        // The balance arrives as an Integer in the smaller unit and is shown through fen2yuan; a
        // null balance throws when unboxed.
        balanceView.setText(AmountUtils.fen2yuan(Long.valueOf(balanceVal)));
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
    public void showApiError(String errorMsg) {
        ToastUtils.showShortToast(getActivity(), errorMsg, false);
    }
}

/*
 * Lets the user choose how to pay a cost, by balance, Alipay or WeChat Pay, and reports that
 * choice or a cancel. onCreate reads the cost, balance and recharge mode from the arguments,
 * derives the supported methods from a fixed scheme string, picks a default payment type and
 * decides whether only one method remains. onCreateView shows a row per method and makes the rows'
 * check boxes act as a single choice that updates mPaymentType. It then slides the panel in. The
 * pay button reports mPaymentType without closing the dialog.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.third.payment.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：支付对话框
 */
public class PaymentDialog extends AppCompatDialogFragment {

    private Integer mCost;

    /**
     * Optional; when absent, the balance counts as enough.
     */
    private Integer mBalance;

    /**
     * Mode 1 hides balance payment; an absent mode is treated as 0.
     */
    private Integer mRechargeMode;

    private TranslateAnimation mShowAnimation;

    /**
     * Holds only the check boxes that are shown. The list is cleared and rebuilt on every
     * onCreateView, so the single-choice listener covers exactly those boxes.
     */
    List<CheckBox> mPaymentCheckBoxList = new ArrayList<>();

    /**
     * Reported by the pay button. It is set in onCreate and changes whenever another check box
     * becomes checked.
     */
    Integer mPaymentType;

    private boolean mIsSupportBalancePayment;

    private boolean mIsSupportAlipayPayment;

    private boolean mIsSupportWxpayPayment;

    private boolean mIsSinglePayment;

    public PaymentDialog() {
        setStyle(DialogFragment.STYLE_NORMAL,
                R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments must be present and the values must be Integers. Absent keys give null, so
        // only a missing cost is fatal, and a missing mode falls back to 0.
        mCost = (Integer) bundle.get("cost");
        mBalance = (Integer) bundle.get("balance");
        mRechargeMode = (Integer) bundle.get("recharge_mode");
        if (mCost == null) {
            throw new IllegalArgumentException("Cost is empty");
        }
        if (mRechargeMode == null) {
            mRechargeMode = 0;
        }
        // Support is decided by substring match on the scheme string; with "balance,alipay,wxpay"
        // all three flags are true.
        mIsSupportBalancePayment = "balance,alipay,wxpay".contains("balance");
        mIsSupportAlipayPayment = "balance,alipay,wxpay".contains("alipay");
        mIsSupportWxpayPayment = "balance,alipay,wxpay".contains("wxpay");
        // Balance becomes the default only if it is supported, sufficient and not in recharge
        // mode. Otherwise Alipay is the default, or WeChat Pay when Alipay is unsupported. For
        // example, a cost of 500 with a balance of 300 picks Alipay.
        if (!mIsSupportBalancePayment || !isBalanceEnough() || mRechargeMode == 1) {
            if (mIsSupportAlipayPayment) {
                mPaymentType = PaymentHelper.PaymentType.ALIPAY;
            } else {
                mPaymentType = PaymentHelper.PaymentType.WXPAY;
            }
        } else {
            mPaymentType = PaymentHelper.PaymentType.BALANCE;
        }
        if (TextUtils.isEmpty("balance,alipay,wxpay")) {
            throw new RuntimeException("Payment scheme is empty!!!");
        }
        // Counts the comma-separated schemes and drops balance in recharge mode. The scheme string
        // gives 3, or 2 with mode 1, so single-payment mode needs a one-entry string.
        int schemeNum = "balance,alipay,wxpay".split(",").length;
        if (mRechargeMode == 1 && mIsSupportBalancePayment) {
            schemeNum -= 1;
        }
        mIsSinglePayment = schemeNum == 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_payment, container, false);
        ((TextView) view.findViewById(R.id.amount_tv)).setText(AmountUtils.fen2yuan(Long.valueOf(mCost)));
        // 支付方式复选框列表
        mPaymentCheckBoxList.clear();
        // 1、余额支付
        RelativeLayout balancePaymentRl = (RelativeLayout) view.findViewById(R.id.balance_payment_rl);
        // The balance row is hidden in recharge mode or when balance is unsupported, matching the
        // default chosen in onCreate.
        if (mRechargeMode == 1 || !mIsSupportBalancePayment) {
            balancePaymentRl.setVisibility(View.GONE);
        } else {
            balancePaymentRl.setVisibility(View.VISIBLE);
            if (mBalance != null) {
                ((TextView) view.findViewById(R.id.balance_tv))
                        .setText(getString(R.string.yuan, AmountUtils.fen2yuan(Long.valueOf(mBalance))));
            }
            TextView balancePaymentTv = (TextView) view.findViewById(R.id.balance_payment_tv);
            TextView balanceNotEnoughTv = (TextView) view.findViewById(R.id.balance_not_enough_tv);
            final CheckBox balanceChk = (CheckBox) view.findViewById(R.id.balance_chk);
            // With enough balance the row looks usable. When more than one method is offered, its
            // box starts checked and disabled to mirror the BALANCE default, and it joins the
            // group. It is checked before the listener is attached, so no callback fires here.
            if (isBalanceEnough()) {
                if (mIsSinglePayment) {
                    balanceChk.setVisibility(View.GONE);
                } else {
                    balanceChk.setChecked(true);
                    balanceChk.setEnabled(false);
                    balanceChk.setTag(PaymentHelper.PaymentType.BALANCE);
                    balanceChk.setVisibility(View.VISIBLE);
                    balanceChk.setOnCheckedChangeListener(mPaymentChkChangeListener);
                    mPaymentCheckBoxList.add(balanceChk);
                }
                balancePaymentTv.setTextColor(getResources().getColor(R.color.textColorPrimary));
                balancePaymentTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_balance_normal, 0, 0, 0);
                balanceNotEnoughTv.setVisibility(View.GONE);
            } else {
                // Without enough balance the row is greyed out, shows the not-enough hint and has
                // no check box, so balance cannot be chosen.
                balanceChk.setVisibility(View.GONE);
                balancePaymentTv.setTextColor(getResources().getColor(R.color.gray_dis));
                balancePaymentTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_balance_unusable, 0, 0, 0);
                balanceNotEnoughTv.setVisibility(View.VISIBLE);
            }
        }
        // 2、支付宝支付
        RelativeLayout alipayPaymentRl = (RelativeLayout) view.findViewById(R.id.alipay_payment_rl);
        if (!mIsSupportAlipayPayment) {
            alipayPaymentRl.setVisibility(View.GONE);
        } else {
            alipayPaymentRl.setVisibility(View.VISIBLE);
            CheckBox alipayChk = (CheckBox) view.findViewById(R.id.alipay_chk);
            if (mIsSinglePayment) {
                alipayChk.setVisibility(View.GONE);
            } else {
                alipayChk.setTag(PaymentHelper.PaymentType.ALIPAY);
                // Alipay starts checked when balance is unusable or the dialog is in recharge
                // mode, matching the onCreate default. A checked box is disabled so it cannot be
                // unticked, which would leave no choice.
                alipayChk.setChecked(!(mIsSupportBalancePayment && isBalanceEnough()) || (mRechargeMode == 1));
                alipayChk.setEnabled(!alipayChk.isChecked());
                alipayChk.setOnCheckedChangeListener(mPaymentChkChangeListener);
                mPaymentCheckBoxList.add(alipayChk);
            }
        }
        // 3、微信支付
        RelativeLayout wxpayPaymentRl = (RelativeLayout) view.findViewById(R.id.wxpay_payment_rl);
        if (!mIsSupportWxpayPayment) {
            wxpayPaymentRl.setVisibility(View.GONE);
        } else {
            wxpayPaymentRl.setVisibility(View.VISIBLE);
            CheckBox wxpayChk = (CheckBox) view.findViewById(R.id.wxpay_chk);
            if (mIsSinglePayment) {
                wxpayChk.setVisibility(View.GONE);
            } else {
                wxpayChk.setTag(PaymentHelper.PaymentType.WXPAY);
                // WeChat Pay starts checked only when Alipay is unsupported, balance is supported
                // but short, and the dialog is not in recharge mode.
                wxpayChk.setChecked(!mIsSupportAlipayPayment && mIsSupportBalancePayment
                        && (mRechargeMode != 1) && !isBalanceEnough());
                wxpayChk.setEnabled(!wxpayChk.isChecked());
                wxpayChk.setOnCheckedChangeListener(mPaymentChkChangeListener);
                mPaymentCheckBoxList.add(wxpayChk);
            }
        }
        // Reports the current type but leaves the dialog open; the cancel button, by contrast,
        // dismisses it.
        view.findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnGetPaymentChooseResultListener != null) {
                    mOnGetPaymentChooseResultListener.getPaymentChooseResult(mPaymentType);
                }
            }
        });
        // This reports the cancel and closes the dialog.
        view.findViewById(R.id.cancel_tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGetPaymentChooseResultListener != null) {
                    mOnGetPaymentChooseResultListener.onPaymentCancel();
                }
                PaymentDialog.this.dismiss();
            }
        });
        initViewAnimation();
        LinearLayout paymentLayout = (LinearLayout) view.findViewById(R.id.payment_layout);
        paymentLayout.startAnimation(mShowAnimation);
        paymentLayout.setVisibility(View.VISIBLE);
        return view;
    }

    private boolean isBalanceEnough() {
        // A null balance is treated as enough. Otherwise the balance must be at least the cost, so
        // a balance of 500 against a cost of 500 is enough.
        return mBalance == null || mBalance >= mCost;
    }

    /**
     * Acts only when a box becomes checked. That box is disabled and its tag becomes mPaymentType,
     * while every other box is enabled and unticked. Unticking calls back with false, which is
     * ignored, so the listener does not loop.
     */
    private CompoundButton.OnCheckedChangeListener mPaymentChkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                for (CheckBox chk : mPaymentCheckBoxList) {
                    if (compoundButton == chk) {
                        chk.setEnabled(false);
                        mPaymentType = (Integer) chk.getTag();
                    } else {
                        chk.setEnabled(true);
                        chk.setChecked(false);
                    }
                }
            }
        }
    };

    private void initViewAnimation() {
        // Slides the panel up from one of its own heights below into place, with no horizontal
        // movement, over 500 ms.
        mShowAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mShowAnimation.setDuration(500);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    OnGetPaymentChooseResultListener mOnGetPaymentChooseResultListener;

    public void setOnGetPaymentChooseResultListener(OnGetPaymentChooseResultListener onGetPaymentChooseResultListener) {
        mOnGetPaymentChooseResultListener = onGetPaymentChooseResultListener;
    }

    /**
     * paymentType is one of the PaymentHelper.PaymentType values used as check box tags.
     * onPaymentCancel comes from the cancel button just before the dialog is dismissed.
     */
    public interface OnGetPaymentChooseResultListener {

        void getPaymentChooseResult(int paymentType);

        void onPaymentCancel();
    }
}

/*
 * Shows a changed parking bill, with its duration string and a fee given in fen, and asks whether
 * to update the fee info: the close button reports false and the confirm button reports true. A
 * 30-second countdown starts in onCreate and updates a label each second while the fragment is
 * added. When it expires, it dismisses the dialog without reporting a result. onDismiss cancels
 * it.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.park.beilun.R;

import org.apache.log4j.Logger;

/**
 * @Description: 账单发生变更提示对话框
 */
public class BillChangePromptDialog extends AppCompatDialogFragment {

    private static final Logger log = Logger.getLogger(BillChangePromptDialog.class);

    private String mParkDuration;
    private int mParkFee;
    private TextView mCountDownTV;
    private TimeCount mCountDownTimer;

    OnChooseResultListener mOnChooseResultListener;

    public BillChangePromptDialog() {
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() is dereferenced directly, so the dialog must be created with an argument
        // bundle; a missing "park_fee" reads as 0.
        mParkDuration = bundle.getString("park_total_time");
        mParkFee = bundle.getInt("park_fee");
        // The timer starts before the view exists, which is why onTick writes the label only while
        // the fragment is added.
        mCountDownTimer = new TimeCount(30 * 1000, 1000);
        mCountDownTimer.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fee is held in fen and shown as yuan through float division after the currency sign,
        // e.g. 250 is shown as 2.5 and 200 as 2.0.
        View contentView = inflater.inflate(R.layout.dialog_bill_change_prompt, container, false);
        ((TextView) contentView.findViewById(R.id.duration_tv)).setText(mParkDuration);
        ((TextView) contentView.findViewById(R.id.fee_tv)).setText(getString(R.string.rmb_sign) + (mParkFee / 100F));
        mCountDownTV = (TextView) contentView.findViewById(R.id.count_down_tv);

        Button closeBtn = (Button) contentView.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChooseResultListener != null) {
                    mOnChooseResultListener.getChooseResult(false);
                }
                dismiss();
            }
        });
        Button confirm = (Button) contentView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChooseResultListener != null) {
                    mOnChooseResultListener.getChooseResult(true);
                }
                dismiss();
            }
        });
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown however the dialog closes, so onFinish does not run after the dialog
        // is gone.
        mCountDownTimer.cancel();
    }

    public void setChooseResultCallBack(OnChooseResultListener mOnChooseResultListener) {
        this.mOnChooseResultListener = mOnChooseResultListener;
    }

    public interface OnChooseResultListener {
        void getChooseResult(boolean needUpdateFeeInfo);
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Uses dismissAllowingStateLoss because the timer can fire after the host has saved
            // its state, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isAdded()) {
                // Integer division floors the remaining time, e.g. 29,950 ms shows as 29.
                mCountDownTV.setText(getString(R.string.second_count_down_format, millisUntilFinished / 1000));
            }
        }

    }

}

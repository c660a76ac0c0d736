/*
 * Previews what cancelling a booked space will do, showing how long the booking was valid, how
 * much deposit is refunded and how much is deducted, and asks for confirmation. onCreate works out
 * the valid duration from string timestamps in the arguments and starts a 30-second auto-close
 * countdown. onCreateView formats the amounts in yuan and wires the buttons, with negative
 * reporting false and positive reporting true. onDismiss cancels the countdown, and expiry closes
 * the dialog without reporting anything.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.park.beilun.R;

import org.apache.log4j.Logger;

/**
 * @Description: 预览车位取消结果对话框（带倒计时关闭）
 */
public class BookOrderCancelPreviewDialog extends AppCompatDialogFragment {

    private static final Logger log = Logger.getLogger(BookOrderCancelPreviewDialog.class);

    private long mBookValidDuration;
    private int mRefundableDeposit;
    private int mDeductFee;
    private TextView mCountDownTV;
    private TimeCount mCountDownTimer;

    OnChooseResultListener mOnChooseResultListener;

    public BookOrderCancelPreviewDialog() {
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Both times are strings of milliseconds; a missing or non-numeric value makes
        // Long.valueOf throw NumberFormatException, which is logged and leaves the duration at 0.
        String startTime = bundle.getString("start_time");
        String cancelTime = bundle.getString("cancel_time");
        try {
            mBookValidDuration = Long.valueOf(cancelTime) - Long.valueOf(startTime);
        } catch (NumberFormatException e) {
            log.fatal(Log4J.getErrorInfoFromException(e));
        }
        // 处理向上取整的情况
        if (mBookValidDuration % DateUtils.MINUTE_IN_MILLIS > 0) {
            mBookValidDuration += DateUtils.MINUTE_IN_MILLIS;
        }
        // Deposit and deduction are amounts in fen, converted to yuan by AmountUtils.fen2yuan for
        // display; a missing key reads as 0.
        mRefundableDeposit = bundle.getInt("refundable_deposit");
        mDeductFee = bundle.getInt("deduct_fee");
        // The timer runs before the view exists, so onTick writes the label only while the
        // fragment is added.
        mCountDownTimer = new TimeCount(30 * 1000, 1000);
        mCountDownTimer.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_book_order_cancel_preview, container, false);
        ((TextView) contentView.findViewById(R.id.confirm_to_cancel_tv))
                .setText(getString(R.string.confirm_to_cancel_book_format,
                                AmountUtils.fen2yuan(Long.valueOf(mRefundableDeposit))));
        ((TextView) contentView.findViewById(R.id.refund_description_tv))
                .setText(getString(R.string.refund_description_format,
                                TimeTransUtils.transSecondsToHm(getResources(), (int) (mBookValidDuration / 1000)),
                                AmountUtils.fen2yuan(Long.valueOf(mDeductFee)))
                );
        mCountDownTV = (TextView) contentView.findViewById(R.id.count_down_tv);
        Button cancelBtn = (Button) contentView.findViewById(R.id.negative_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChooseResultListener != null) {
                    mOnChooseResultListener.getChooseResult(false);
                }
                dismiss();
            }
        });
        Button confirmBtn = (Button) contentView.findViewById(R.id.positive_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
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
        // Stops the countdown on any kind of close, so the timer does not try to dismiss a dialog
        // that is already gone.
        mCountDownTimer.cancel();
    }

    public void setChooseResultCallBack(OnChooseResultListener onChooseResultListener) {
        mOnChooseResultListener = onChooseResultListener;
    }

    public interface OnChooseResultListener {
        void getChooseResult(boolean needClearBook);
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws when the timer
            // fires after the host has saved its state.
            dismissAllowingStateLoss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isAdded()) {
                // Integer division floors the remaining seconds, e.g. 15,400 ms shows as 15.
                mCountDownTV.setText(getString(R.string.second_count_down_format, millisUntilFinished / 1000));
            }
        }

    }

}

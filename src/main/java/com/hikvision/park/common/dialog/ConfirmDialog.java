/*
 * A generic yes/no dialog whose content and optional button labels come through setters and are
 * applied when the view is inflated. The negative button reports false and the positive button
 * reports true to an optional listener, and each then dismisses the dialog. Its
 * OnChooseResultListener is also the callback type that AppUpdateDialog accepts.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.park.beilun.R;

/**
 * @Description: 确认对话框<br>
 */
public class ConfirmDialog extends AppCompatDialogFragment {

    OnChooseResultListener mOnChooseResultListener;
    /**
     * Null or empty labels leave the layout's default button text in place.
     */
    private String mNegativeBtnText;
    private String mPositiveBtnText;
    private String mContent;

    private TextView mContentTV;

    public ConfirmDialog() {
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_confirm, container, false);
        mContentTV = (TextView) contentView.findViewById(R.id.content_tv);
        // Content and labels are read only here, so setContent and setButtonText must be called
        // before the view is created; later calls do not change a dialog already on screen.
        mContentTV.setText(mContent);
        Button negativeButton = (Button) contentView.findViewById(R.id.negative_btn);
        if (!TextUtils.isEmpty(mNegativeBtnText)) {
            negativeButton.setText(mNegativeBtnText);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChooseResultListener != null) {
                    mOnChooseResultListener.getChooseResult(false);
                }
                dismiss();
            }
        });
        Button positiveButton = (Button) contentView.findViewById(R.id.positive_btn);
        if (!TextUtils.isEmpty(mPositiveBtnText)) {
            positiveButton.setText(mPositiveBtnText);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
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
        // Closing by any other means, such as back or a touch outside, reports no result to the
        // listener.
        super.onDismiss(dialog);
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setButtonText(String negativeText, String positiveText) {
        mNegativeBtnText = negativeText;
        mPositiveBtnText = positiveText;
    }

    /**
     * 选择结果回调，回调内容为使用方用户选择的结果，true 为正向，false 为反向
     *
     * @param onChooseResultListener 选择结果监听器
     */
    public void setChooseResultCallBack(OnChooseResultListener onChooseResultListener) {
        // Optional; with no listener set, the buttons only dismiss.
        mOnChooseResultListener = onChooseResultListener;
    }

    public interface OnChooseResultListener {
        void getChooseResult(boolean needClearBook);
    }

}

/*
 * Shows a tip that cannot be cancelled, with its title and body taken from the tip_title and
 * tip_content arguments, and reports its dismissal to an optional listener.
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

public class TipDialog extends AppCompatDialogFragment {

    private String mTipTitle;

    private String mTipContent;

    public TipDialog() {
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        this.mTipTitle = arguments.getString("tip_title");
        this.mTipContent = arguments.getString("tip_content");
        // With cancelling disabled, the close button is the only way out that the layout offers.
        setCancelable(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_tip, container, false);

        TextView titleTV = (TextView) rootView.findViewById(R.id.title_tv);
        // A null or empty title falls back to the generic tip string; the content is shown as
        // given, even if empty.
        titleTV.setText(TextUtils.isEmpty(mTipTitle) ? getString(R.string.tip) : mTipTitle);
        TextView contentTV = (TextView) rootView.findViewById(R.id.content_tv);
        contentTV.setText(mTipContent);
        Button closeBtn = (Button) rootView.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the superclass finishes dismissing, and only if one was set. It
        // lives in a plain field, so a fragment recreated by the system starts without one.
        super.onDismiss(dialog);
        if (mOnDialogDismissListener != null) {
            mOnDialogDismissListener.onDialogDismiss();
        }
    }

    private OnDialogDismissListener mOnDialogDismissListener;

    /**
     * Set this before the dialog can be dismissed; passing null stops notifications.
     */
    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.mOnDialogDismissListener = listener;
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }
}

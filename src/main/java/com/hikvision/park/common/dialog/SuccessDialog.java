/*
 * Shows a prompt dialog that cannot be cancelled by the user and closes itself three seconds after
 * it is constructed.
 */
package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.hikvision.park.beilun.R;

public class SuccessDialog extends Dialog {
    private TextView mPromptTV;
    private String mPromptText;

    private final Handler mHandler;

    /**
     * The 3000 ms timer starts at construction, not at show. Because back presses and outside
     * touches are disabled, the timer is the only built-in way the dialog closes.
     */
    public SuccessDialog(Context context) {
        super(context, R.style.BlankDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_success);
        mPromptTV = (TextView) findViewById(R.id.prompt_tv);
        mPromptTV.setText(mPromptText);
    }

    /**
     * Takes effect only if called before the first show, because onCreate copies mPromptText into
     * the view once.
     */
    public void setText(String text) {
        mPromptText = text;
    }

    public void setText(int stringId) {
        mPromptText = getContext().getResources().getString(stringId);
    }
}

/*
 * A TextView whose setMText shows an empty text when given null.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示业务文本(停车场名称、发票抬头等)的TextView,文本为null时显示为空
 */
public class ComposeTextView extends TextView {

    public ComposeTextView(Context context) {
        super(context);
    }

    public ComposeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComposeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps null to "" so the view never receives a null string through this method.
     */
    public void setMText(String text) {
        setText(text == null ? "" : text);
    }
}

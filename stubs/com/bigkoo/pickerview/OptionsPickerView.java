// Stand-in for OptionsPickerView of Android-PickerView 3.x (not served): a one-column option picker reporting the chosen index.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/**
 * Shows its one column in the platform NumberPicker, where the library draws its own wheel view.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener optionsSelectListener;
    private final NumberPicker wheel;

    OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.isDialog,
                builder.outSideCancelable, builder.bgColor);
        optionsSelectListener = builder.optionsSelectListener;
        wheel = addWheel(builder.contentTextSize);
    }

    public void setPicker(List<T> optionsItems) {
        String[] labels = new String[Math.max(optionsItems.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < optionsItems.size(); i++) {
            // Each label comes from String.valueOf, where the library shows getPickerViewText()
            // for items that implement its IPickerViewData.
            labels[i] = String.valueOf(optionsItems.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
    }

    /**
     * Reports the option now on the wheel to the select listener.
     */
    public void returnData() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private int layoutRes;
        private CustomListener customListener;
        private int bgColor = Color.WHITE;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            layoutRes = res;
            customListener = listener;
            return this;
        }

        public Builder setBgColor(int bgColorWheel) {
            bgColor = bgColorWheel;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            isDialog = dialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
